package omsv.luxorservices.appclient.data.entities;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.PaymentMethodDao;

import org.greenrobot.greendao.DaoException;

/**
 * greenDAO entity. delete, update and refresh need a session from __setDaoSession and otherwise
 * throw DaoException.
 */
public class PaymentMethod {

    private long nPaymentMethodId;
    private String sName;
    private String sUrl;
    private String sThumbnailUrl;
    /**
     * Primitive short, so nState is 0 when only the id constructor is used.
     */
    private short nState;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PaymentMethodDao myDao;

    public PaymentMethod() {
    }

    public PaymentMethod(long nPaymentMethodId) {
        this.nPaymentMethodId = nPaymentMethodId;
    }

    public PaymentMethod(long nPaymentMethodId, String sName, String sUrl, String sThumbnailUrl, short nState) {
        this.nPaymentMethodId = nPaymentMethodId;
        this.sName = sName;
        this.sUrl = sUrl;
        this.sThumbnailUrl = sThumbnailUrl;
        this.nState = nState;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity. myDao becomes null and active operations throw.
        myDao = daoSession != null ? daoSession.getPaymentMethodDao() : null;
    }

    public long getNPaymentMethodId() {
        return nPaymentMethodId;
    }

    public void setNPaymentMethodId(long nPaymentMethodId) {
        this.nPaymentMethodId = nPaymentMethodId;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSUrl() {
        return sUrl;
    }

    public void setSUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getSThumbnailUrl() {
        return sThumbnailUrl;
    }

    public void setSThumbnailUrl(String sThumbnailUrl) {
        this.sThumbnailUrl = sThumbnailUrl;
    }

    public short getNState() {
        return nState;
    }

    public void setNState(short nState) {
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

    /**
     * Returns sName directly, so this is null when no name was set.
     */
    @Override
    public String toString(){
        return getSName();
    }

}
