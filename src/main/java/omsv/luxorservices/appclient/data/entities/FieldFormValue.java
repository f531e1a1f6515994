package omsv.luxorservices.appclient.data.entities;

import java.util.Date;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FieldFormValueDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class FieldFormValue {

    @Id
    private Long id;
    private long nFieldForm;
    private short nConsecId;
    private long nExtCode;
    private long nFormId;
    private long nMetaId;
    private Long nMetaOptionId;
    private short nMetaTypeId;
    private String sValue;
    private Long nValue;
    private Date dValue;
    private Boolean bValue;
    private short nState;
    private String sLabel;
    private String sName;
    private String sDescript;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 116702034)
    private transient FieldFormValueDao myDao;

    @Generated(hash = 1670518655)
    public FieldFormValue(Long id, long nFieldForm, short nConsecId,
            long nExtCode, long nFormId, long nMetaId, Long nMetaOptionId,
            short nMetaTypeId, String sValue, Long nValue, Date dValue,
            Boolean bValue, short nState, String sLabel, String sName,
            String sDescript) {
        this.id = id;
        this.nFieldForm = nFieldForm;
        this.nConsecId = nConsecId;
        this.nExtCode = nExtCode;
        this.nFormId = nFormId;
        this.nMetaId = nMetaId;
        this.nMetaOptionId = nMetaOptionId;
        this.nMetaTypeId = nMetaTypeId;
        this.sValue = sValue;
        this.nValue = nValue;
        this.dValue = dValue;
        this.bValue = bValue;
        this.nState = nState;
        this.sLabel = sLabel;
        this.sName = sName;
        this.sDescript = sDescript;
    }

    @Generated(hash = 2134140743)
    public FieldFormValue() {
    }

    public FieldFormValue(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 817397307)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFieldFormValueDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getNFieldForm() {
        return this.nFieldForm;
    }

    public void setNFieldForm(long nFieldForm) {
        this.nFieldForm = nFieldForm;
    }

    public short getNConsecId() {
        return this.nConsecId;
    }

    public void setNConsecId(short nConsecId) {
        this.nConsecId = nConsecId;
    }

    public long getNExtCode() {
        return this.nExtCode;
    }

    public void setNExtCode(long nExtCode) {
        this.nExtCode = nExtCode;
    }

    public long getNFormId() {
        return this.nFormId;
    }

    public void setNFormId(long nFormId) {
        this.nFormId = nFormId;
    }

    public long getNMetaId() {
        return this.nMetaId;
    }

    public void setNMetaId(long nMetaId) {
        this.nMetaId = nMetaId;
    }

    public Long getNMetaOptionId() {
        return this.nMetaOptionId;
    }

    public void setNMetaOptionId(Long nMetaOptionId) {
        this.nMetaOptionId = nMetaOptionId;
    }

    public short getNMetaTypeId() {
        return this.nMetaTypeId;
    }

    public void setNMetaTypeId(short nMetaTypeId) {
        this.nMetaTypeId = nMetaTypeId;
    }

    public String getSValue() {
        return this.sValue;
    }

    public void setSValue(String sValue) {
        this.sValue = sValue;
    }

    public Long getNValue() {
        return this.nValue;
    }

    public void setNValue(Long nValue) {
        this.nValue = nValue;
    }

    public Date getDValue() {
        return this.dValue;
    }

    public void setDValue(Date dValue) {
        this.dValue = dValue;
    }

    public Boolean getBValue() {
        return this.bValue;
    }

    public void setBValue(Boolean bValue) {
        this.bValue = bValue;
    }

    public short getNState() {
        return this.nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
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

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
