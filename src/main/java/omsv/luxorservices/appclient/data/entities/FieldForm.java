package omsv.luxorservices.appclient.data.entities;

import java.util.List;

import luxor.lansadex.library.fieldForm.interfaces.IFieldForm;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FieldFormDao;
import omsv.luxorservices.appclient.data.FormDao;
import omsv.luxorservices.appclient.data.MetaOptionDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class FieldForm implements IFieldForm<MetaOption> {
    @Id
    private long nFieldFormId;
    private long nMetaId;
    private long nMetaTypeId;
    private String sLabel;
    private String sName;
    private String sDescript;
    private boolean bRequired;
    private short nState;
    private Long nMetaParentId;

    @NotNull
    private long nFormId;

    @ToOne(joinProperty = "nFormId")
    private Form Form;

    @Generated(hash = 1553235224)
    private transient Long Form__resolvedKey;

    @ToMany(referencedJoinProperty = "nFieldFormId")
    private List<MetaOption> OptionsList;

    @Transient
    private List<MetaOption> Options;

    @Transient
    private List<OptionValueDefaultRel> OptionValueDefaultRel;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 564612578)
    private transient FieldFormDao myDao;

    @Generated(hash = 234821234)
    public FieldForm(long nFieldFormId, long nMetaId, long nMetaTypeId,
            String sLabel, String sName, String sDescript, boolean bRequired,
            short nState, Long nMetaParentId, long nFormId) {
        this.nFieldFormId = nFieldFormId;
        this.nMetaId = nMetaId;
        this.nMetaTypeId = nMetaTypeId;
        this.sLabel = sLabel;
        this.sName = sName;
        this.sDescript = sDescript;
        this.bRequired = bRequired;
        this.nState = nState;
        this.nMetaParentId = nMetaParentId;
        this.nFormId = nFormId;
    }

    @Generated(hash = 991214206)
    public FieldForm() {
    }

    public FieldForm(long nFieldFormId) {
        this.nFieldFormId = nFieldFormId;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 340754369)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFieldFormDao() : null;
    }

    public long getNFieldFormId() {
        return this.nFieldFormId;
    }

    public void setNFieldFormId(long nFieldFormId) {
        this.nFieldFormId = nFieldFormId;
    }

    public long getNMetaId() {
        return this.nMetaId;
    }

    public void setNMetaId(long nMetaId) {
        this.nMetaId = nMetaId;
    }

    public long getNMetaTypeId() {
        return this.nMetaTypeId;
    }

    public void setNMetaTypeId(long nMetaTypeId) {
        this.nMetaTypeId = nMetaTypeId;
    }

    public String getSLabel() {
        return this.sLabel;
    }

    public void setSLabel(String sLabel) {
        this.sLabel = sLabel;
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

    public boolean getBRequired() {
        return this.bRequired;
    }

    public void setBRequired(boolean bRequired) {
        this.bRequired = bRequired;
    }

    public short getNState() {
        return this.nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
    }

    public Long getNMetaParentId() {
        return this.nMetaParentId;
    }

    public void setNMetaParentId(Long nMetaParentId) {
        this.nMetaParentId = nMetaParentId;
    }

    public long getNFormId() {
        return this.nFormId;
    }

    public void setNFormId(long nFormId) {
        this.nFormId = nFormId;
    }

    /** To-one relationship, resolved on first access. */
    @Generated(hash = 488974369)
    public Form getForm() {
        long __key = this.nFormId;
        if (Form__resolvedKey == null || !Form__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FormDao targetDao = daoSession.getFormDao();
            Form FormNew = targetDao.load(__key);
            synchronized (this) {
                Form = FormNew;
                Form__resolvedKey = __key;
            }
        }
        return Form;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 621492491)
    public void setForm(@NotNull Form Form) {
        if (Form == null) {
            throw new DaoException(
                    "To-one property 'nFormId' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.Form = Form;
            nFormId = Form.getNFormId();
            Form__resolvedKey = nFormId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Override
    @Generated(hash = 8688240)
    public List<MetaOption> getOptionsList() {
        if (OptionsList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MetaOptionDao targetDao = daoSession.getMetaOptionDao();
            List<MetaOption> OptionsListNew = targetDao
                    ._queryFieldForm_OptionsList(nFieldFormId);
            synchronized (this) {
                if (OptionsList == null) {
                    OptionsList = OptionsListNew;
                }
            }
        }
        return OptionsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 614584622)
    public synchronized void resetOptionsList() {
        OptionsList = null;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 735850243)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 128553479)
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

    public List<OptionValueDefaultRel> getOptionValueDefaultRel() {
        return OptionValueDefaultRel;
    }

    public List<MetaOption> getOptions() {
        return this.Options;
    }

    public void setOptions(List<MetaOption> options) {
        Options = options;
    }

    @Override
    public long getFieldFormId() {
        return this.getNFieldFormId();
    }

    @Override
    public long getMetaId() {
        return this.getNMetaId();
    }

    @Override
    public short getMetaTypeId() {
        return (short) this.getNMetaTypeId();
    }

    @Override
    public boolean isRequired() {
        return this.getBRequired();
    }

    @Override
    public String getName() {
        return this.getSName();
    }

    @Override
    public short getState() {
        return this.getNState();
    }

    @Override
    public MetaOption buildSelectOption() {
        return new MetaOption(0L,"Seleccionar","",null,(short) 1, nFieldFormId);
    }

    @Override
    public String getDescription() {
        return this.getSDescript();
    }
}
