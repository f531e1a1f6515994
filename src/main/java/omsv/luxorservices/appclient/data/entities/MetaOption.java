/*
 * Holds one option row (name, description, value, state and the id of its FieldForm) and exposes
 * it through IMetaOption. Once __setDaoSession attaches a greenDAO session, getFieldForm loads the
 * owning FieldForm by nFieldFormId and caches it against that key. getMetaOptionRel loads the
 * OptionValueDefaultRel rows for nMetaOptionId once and keeps them until resetMetaOptionRel.
 * Relation loads, delete, update and refresh all need the session attached first and otherwise
 * throw DaoException.
 */
package omsv.luxorservices.appclient.data.entities;

import java.util.List;

import luxor.lansadex.library.fieldForm.interfaces.IMetaOption;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FieldFormDao;
import omsv.luxorservices.appclient.data.MetaOptionDao;
import omsv.luxorservices.appclient.data.OptionValueDefaultRelDao;

import org.greenrobot.greendao.DaoException;

public class MetaOption  implements IMetaOption<OptionValueDefaultRel>{

    private long nMetaOptionId;
    private String sName;
    private String sDescript;
    private String sValue;
    private short nState;
    /**
     * Foreign key to the owning FieldForm; changing it through setNFieldFormId makes the next
     * getFieldForm reload, because the cached key no longer matches.
     */
    private long nFieldFormId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient MetaOptionDao myDao;

    private FieldForm FieldForm;
    /**
     * Key that FieldForm was last loaded or set for; null means nothing has been resolved yet.
     */
    private transient Long FieldForm__resolvedKey;

    /**
     * Lazily loaded list; null means it has not been queried yet or was reset.
     */
    private List<OptionValueDefaultRel> MetaOptionRel;

    public MetaOption() {
    }

    public MetaOption(long nMetaOptionId) {
        this.nMetaOptionId = nMetaOptionId;
    }

    public MetaOption(long nMetaOptionId, String sName, String sDescript, String sValue, short nState, long nFieldFormId) {
        this.nMetaOptionId = nMetaOptionId;
        this.sName = sName;
        this.sDescript = sDescript;
        this.sValue = sValue;
        this.nState = nState;
        this.nFieldFormId = nFieldFormId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity so every DAO-backed call
        // throws.
        myDao = daoSession != null ? daoSession.getMetaOptionDao() : null;
    }

    public long getNMetaOptionId() {
        return nMetaOptionId;
    }

    public void setNMetaOptionId(long nMetaOptionId) {
        this.nMetaOptionId = nMetaOptionId;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    public String getSDescript() {
        return sDescript;
    }

    public void setSDescript(String sDescript) {
        this.sDescript = sDescript;
    }

    public String getSValue() {
        return sValue;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public short getNState() {
        return nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
    }

    public long getNFieldFormId() {
        return nFieldFormId;
    }

    public void setNFieldFormId(long nFieldFormId) {
        this.nFieldFormId = nFieldFormId;
    }

    /** To-one relationship, resolved on first access. */
    public FieldForm getFieldForm() {
        long __key = this.nFieldFormId;
        // Reloads only when the cached key differs: if key 5 was resolved and setNFieldFormId(7)
        // is called, this loads key 7, while a repeated call with 5 returns the cached object with
        // no query.
        if (FieldForm__resolvedKey == null || !FieldForm__resolvedKey.equals(__key)) {
            __throwIfDetached();
            FieldFormDao targetDao = daoSession.getFieldFormDao();
            FieldForm FieldFormNew = targetDao.load(__key);
            // The load runs outside the lock; the object and its key are then assigned together
            // under this entity's lock.
            synchronized (this) {
                FieldForm = FieldFormNew;
            	FieldForm__resolvedKey = __key;
            }
        }
        return FieldForm;
    }

    public void setFieldForm(FieldForm FieldForm) {
        // nFieldFormId is a primitive long, so a null FieldForm is refused because no id could be
        // stored for it.
        if (FieldForm == null) {
            throw new DaoException("To-one property 'nFieldFormId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.FieldForm = FieldForm;
            // Takes the id from the given FieldForm and marks it resolved, so a following
            // getFieldForm returns it without a query.
            nFieldFormId = FieldForm.getNFieldFormId();
            FieldForm__resolvedKey = nFieldFormId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OptionValueDefaultRel> getMetaOptionRel() {
        if (MetaOptionRel == null) {
            __throwIfDetached();
            OptionValueDefaultRelDao targetDao = daoSession.getOptionValueDefaultRelDao();
            // The query runs before the lock is taken; the null check inside keeps the first
            // stored list if two threads load at once, and both then return that list.
            List<OptionValueDefaultRel> MetaOptionRelNew = targetDao._queryMetaOption_MetaOptionRel(nMetaOptionId);
            synchronized (this) {
                if(MetaOptionRel == null) {
                    MetaOptionRel = MetaOptionRelNew;
                }
            }
        }
        return MetaOptionRel;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetMetaOptionRel() {
        MetaOptionRel = null;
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

    /**
     * Checks only myDao; __setDaoSession sets myDao from daoSession, so passing here also means
     * daoSession is non-null.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public long getMetaOptionId() {
        return getNMetaOptionId();
    }

    @Override
    public String getValue() {
        return getSValue();
    }

    @Override
    public String toString(){
        // Returns null when sName was never set.
        return sName;
    }

    @Override
    public short getState() {
        return getNState();
    }

    @Override
    public List<OptionValueDefaultRel> getOptionValueDefaultRel() {
        // Delegates to the lazy relation, so the first call needs an attached session and runs a
        // query.
        return getMetaOptionRel();
    }
}
