package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.GenderDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class Gender {

    @Id
    private long nGenderId;
    private String sName;
    private String sDescript;
    private Short nState;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 1451048270)
    private transient GenderDao myDao;

    @Generated(hash = 1794056879)
    public Gender(long nGenderId, String sName, String sDescript, Short nState) {
        this.nGenderId = nGenderId;
        this.sName = sName;
        this.sDescript = sDescript;
        this.nState = nState;
    }

    @Generated(hash = 220988467)
    public Gender() {
    }

    public Gender(long nGenderId) {
        this.nGenderId = nGenderId;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 2042535186)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGenderDao() : null;
    }

    public long getNGenderId() {
        return this.nGenderId;
    }

    public void setNGenderId(long nGenderId) {
        this.nGenderId = nGenderId;
    }

    public String getSName() {
        return this.sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSDescript() {
        return this.sDescript;
    }

    public void setSDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public Short getNState() {
        return this.nState;
    }

    public void setNState(Short nState) {
        this.nState = nState;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public String toString() {
        return this.sName;
    }
}
