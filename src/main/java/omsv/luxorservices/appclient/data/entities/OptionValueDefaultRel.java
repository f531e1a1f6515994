/*
 * Holds one default-value link row: its own boxed id, the ids nMetaOptionRelId and nMetaId, an
 * optional MetaOption reference in nMetaOptionValueId, a text value and a nullable state, exposed
 * through IOptionValueDefaultRel. With a greenDAO session attached, getMetaOptionValue loads the
 * referenced MetaOption by nMetaOptionValueId and caches it against that key. setMetaOptionValue
 * sets the object, the id and the cached key together. delete, update, refresh and relation loads
 * throw DaoException when no session is attached.
 */
package omsv.luxorservices.appclient.data.entities;

import luxor.lansadex.library.fieldForm.interfaces.IOptionValueDefaultRel;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.MetaOptionDao;
import omsv.luxorservices.appclient.data.OptionValueDefaultRelDao;

import org.greenrobot.greendao.DaoException;

public class OptionValueDefaultRel implements IOptionValueDefaultRel {
    /**
     * Boxed, so unlike nMetaOptionRelId and nMetaId this id can be null.
     */
    private Long nMetaValueDefaultRelId;
    private long nMetaOptionRelId;
    private long nMetaId;
    /**
     * Nullable reference id; setMetaOptionValue(null) sets it to null.
     */
    private Long nMetaOptionValueId;
    private String sValue;
    private Short nState;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OptionValueDefaultRelDao myDao;

    private MetaOption MetaOptionValue;
    /**
     * Key the cached MetaOptionValue was resolved for; it is compared with nMetaOptionValueId on
     * each get.
     */
    private transient Long MetaOptionValue__resolvedKey;

    public OptionValueDefaultRel() {
    }

    public OptionValueDefaultRel(Long nMetaValueDefaultRelId) {
        this.nMetaValueDefaultRelId = nMetaValueDefaultRelId;
    }

    public OptionValueDefaultRel(Long nMetaValueDefaultRelId, long nMetaOptionRelId, long nMetaId, Long nMetaOptionValueId, String sValue, Short nState) {
        this.nMetaValueDefaultRelId = nMetaValueDefaultRelId;
        this.nMetaOptionRelId = nMetaOptionRelId;
        this.nMetaId = nMetaId;
        this.nMetaOptionValueId = nMetaOptionValueId;
        this.sValue = sValue;
        this.nState = nState;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, which detaches the entity.
        myDao = daoSession != null ? daoSession.getOptionValueDefaultRelDao() : null;
    }

    public Long getNMetaValueDefaultRelId() {
        return nMetaValueDefaultRelId;
    }

    public void setNMetaValueDefaultRelId(Long nMetaValueDefaultRelId) {
        this.nMetaValueDefaultRelId = nMetaValueDefaultRelId;
    }

    public long getNMetaOptionRelId() {
        return nMetaOptionRelId;
    }

    public void setNMetaOptionRelId(long nMetaOptionRelId) {
        this.nMetaOptionRelId = nMetaOptionRelId;
    }

    public long getNMetaId() {
        return nMetaId;
    }

    public void setNMetaId(long nMetaId) {
        this.nMetaId = nMetaId;
    }

    public Long getNMetaOptionValueId() {
        return nMetaOptionValueId;
    }

    public void setNMetaOptionValueId(Long nMetaOptionValueId) {
        this.nMetaOptionValueId = nMetaOptionValueId;
    }

    public String getSValue() {
        return sValue;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public Short getNState() {
        return nState;
    }

    public void setNState(Short nState) {
        this.nState = nState;
    }

    /** To-one relationship, resolved on first access. */
    public MetaOption getMetaOptionValue() {
        Long __key = this.nMetaOptionValueId;
        // A non-null key such as 12 is loaded once and then reused until the id changes. When
        // nMetaOptionValueId is null, the resolved key is also stored as null, so this test passes
        // again and every call repeats the load.
        if (MetaOptionValue__resolvedKey == null || !MetaOptionValue__resolvedKey.equals(__key)) {
            __throwIfDetached();
            MetaOptionDao targetDao = daoSession.getMetaOptionDao();
            MetaOption MetaOptionValueNew = targetDao.load(__key);
            synchronized (this) {
                MetaOptionValue = MetaOptionValueNew;
            	MetaOptionValue__resolvedKey = __key;
            }
        }
        return MetaOptionValue;
    }

    public void setMetaOptionValue(MetaOption MetaOptionValue) {
        synchronized (this) {
            this.MetaOptionValue = MetaOptionValue;
            // Unlike MetaOption.setFieldForm, null is accepted here because the id is a boxed
            // Long; the id and the resolved key both become null.
            nMetaOptionValueId = MetaOptionValue == null ? null : MetaOptionValue.getNMetaOptionId();
            MetaOptionValue__resolvedKey = nMetaOptionValueId;
        }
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
        // myDao is set only from a non-null session, so passing this check also means daoSession
        // can be used.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public long getMetaId() {
        return getNMetaId();
    }

    @Override
    public long getMetaOptionRelId() {
        return getNMetaOptionRelId();
    }

    @Override
    public Long getMetaOptionValueId() {
        return getNMetaOptionValueId();
    }

    @Override
    public String getValue() {
        return getSValue();
    }

    @Override
    public short getState() {
        // Unboxes nState to the primitive short the interface returns, so nState must be set
        // before this is called; a null nState throws NullPointerException.
        return getNState();
    }
}
