package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.MotiveDao;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity. delete, update and refresh throw DaoException until __setDaoSession attaches a
 * non-null session.
 */
public class Motive {

    private long nMotiveId;
    private String sDescript;
    /**
     * Integer rather than int, so nMotiveTypeId and nState may be null. Check them before
     * unboxing.
     */
    private Integer nMotiveTypeId;
    private Integer nState;
    /**
     * selected and manual are not constructor arguments. They start false and change only through
     * their setters.
     */
    private boolean selected;
    private boolean manual;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MotiveDao myDao;

    public Motive() {
    }

    public Motive(long nMotiveId) {
        this.nMotiveId = nMotiveId;
    }

    public Motive(long nMotiveId, String sDescript, Integer nMotiveTypeId, Integer nState) {
        this.nMotiveId = nMotiveId;
        this.sDescript = sDescript;
        this.nMotiveTypeId = nMotiveTypeId;
        this.nState = nState;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. myDao becomes null and active operations throw.
        myDao = daoSession != null ? daoSession.getMotiveDao() : null;
    }

    public long getNMotiveId() {
        return nMotiveId;
    }

    public void setNMotiveId(long nMotiveId) {
        this.nMotiveId = nMotiveId;
    }

    public String getSDescript() {
        return sDescript;
    }

    public void setSDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public Integer getNMotiveTypeId() {
        return nMotiveTypeId;
    }

    public void setNMotiveTypeId(Integer nMotiveTypeId) {
        this.nMotiveTypeId = nMotiveTypeId;
    }

    public Integer getNState() {
        return nState;
    }

    public void setNState(Integer nState) {
        this.nState = nState;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isManual() {
        return manual;
    }

    public void setManual(boolean manual) {
        this.manual = manual;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }
}
