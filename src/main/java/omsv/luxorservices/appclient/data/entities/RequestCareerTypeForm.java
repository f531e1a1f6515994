package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.RequestCareerTypeFormDao;

import org.greenrobot.greendao.DaoException;

/**
 * Link row tying a form id and a zone id to a request career type id. The key is a boxed Long and
 * may be null. The other fields are primitives and read 0 until set.
 */
public class RequestCareerTypeForm {

    private Long id;
    private long nFormId;
    private int nZoneId;
    private long nRequestCareerTypeId;

    /** Used for active entity operations. */
    private transient RequestCareerTypeFormDao myDao;
    /**
     * Transient, so neither session field survives Java serialization, and a deserialized instance
     * is detached until __setDaoSession runs.
     */
    private transient DaoSession daoSession;

    public RequestCareerTypeForm() {
    }

    public RequestCareerTypeForm(Long id) {
        this.id = id;
    }

    public RequestCareerTypeForm(Long id, long nFormId, int nZoneId, long nRequestCareerTypeId) {
        this.id = id;
        this.nFormId = nFormId;
        this.nZoneId = nZoneId;
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which puts the entity in the detached state checked by
        // __throwIfDetached.
        myDao = daoSession != null ? daoSession.getRequestCareerTypeFormDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getNFormId() {
        return nFormId;
    }

    public void setNFormId(long nFormId) {
        this.nFormId = nFormId;
    }

    public int getNZoneId() {
        return nZoneId;
    }

    public void setNZoneId(int nZoneId) {
        this.nZoneId = nZoneId;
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
     * Every active-entity method calls this first, so detached use always ends in DaoException.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

}
