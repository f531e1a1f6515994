package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ReqCareerTypeTariffConfigDao;

import org.greenrobot.greendao.DaoException;

/**
 * Link row tying a zone id and a tariff config id to a request career type id. The key is a boxed
 * Long, so it may be null, while the other three fields are primitives that default to 0.
 */
public class ReqCareerTypeTariffConfig {

    private Long id;
    private int nZoneId;
    private int nTariffConfigId;
    private long nRequestCareerTypeId;

    /** Used for active entity operations. */
    private transient ReqCareerTypeTariffConfigDao myDao;
    /**
     * Both session fields are transient, so a serialized copy comes back with myDao null, and
     * delete, update and refresh then throw until a session is set again.
     */
    private transient DaoSession daoSession;

    public ReqCareerTypeTariffConfig() {
    }

    public ReqCareerTypeTariffConfig(Long id) {
        this.id = id;
    }

    public ReqCareerTypeTariffConfig(Long id, int nZoneId, int nTariffConfigId, long nRequestCareerTypeId) {
        this.id = id;
        this.nZoneId = nZoneId;
        this.nTariffConfigId = nTariffConfigId;
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and every active-entity call throws
        // DaoException.
        myDao = daoSession != null ? daoSession.getReqCareerTypeTariffConfigDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getNZoneId() {
        return nZoneId;
    }

    public void setNZoneId(int nZoneId) {
        this.nZoneId = nZoneId;
    }

    public int getNTariffConfigId() {
        return nTariffConfigId;
    }

    public void setNTariffConfigId(int nTariffConfigId) {
        this.nTariffConfigId = nTariffConfigId;
    }

    public long getNRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setNRequestCareerTypeId(long nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        __throwIfDetached();
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        __throwIfDetached();
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        __throwIfDetached();
        myDao.refresh(this);
    }

    /**
     * Runs before each DAO call so a detached entity fails with DaoException rather than a
     * NullPointerException on myDao.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
