package omsv.luxorservices.appclient.data.entities;

import com.brirolin.appconfig.Utils;

import java.util.ArrayList;
import java.util.List;

import luxor.ccgepm.library.fieldForm.FieldView;
import luxor.ccgepm.library.fieldForm.Parser;
import luxor.lansadex.library.fieldForm.interfaces.IForm;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.FieldFormDao;
import omsv.luxorservices.appclient.data.FormDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToMany;
import org.greenrobot.greendao.annotation.Transient;

@Entity
public class Form implements IForm<MetaOption,FieldForm> {
    @Id
    private long nFormId;
    private String sName;
    private String sDescript;
    private String sTitle;
    private String sInputConfig;
    private String sOutputConfig;
    private short nState;

    @ToMany(referencedJoinProperty = "nFormId")
    private List<FieldForm> FieldsList;

    @Transient
    private List<FieldForm> Fields;

    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    @Generated(hash = 214674395)
    private transient FormDao myDao;

    @Generated(hash = 839253145)
    public Form(long nFormId, String sName, String sDescript, String sTitle,
            String sInputConfig, String sOutputConfig, short nState) {
        this.nFormId = nFormId;
        this.sName = sName;
        this.sDescript = sDescript;
        this.sTitle = sTitle;
        this.sInputConfig = sInputConfig;
        this.sOutputConfig = sOutputConfig;
        this.nState = nState;
    }

    @Generated(hash = 822597009)
    public Form() {
    }

    public Form(long nFormId) {
        this.nFormId = nFormId;
    }

    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 1753439810)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFormDao() : null;
    }

    public long getNFormId() {
        return this.nFormId;
    }

    public void setNFormId(long nFormId) {
        this.nFormId = nFormId;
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

    public String getSTitle() {
        return this.sTitle;
    }

    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    public String getSInputConfig() {
        return this.sInputConfig;
    }

    public void setSInputConfig(String sInputConfig) {
        this.sInputConfig = sInputConfig;
    }

    public String getSOutputConfig() {
        return this.sOutputConfig;
    }

    public void setSOutputConfig(String sOutputConfig) {
        this.sOutputConfig = sOutputConfig;
    }

    public short getNState() {
        return this.nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    @Override
    @Generated(hash = 1298332731)
    public List<FieldForm> getFieldsList() {
        if (FieldsList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FieldFormDao targetDao = daoSession.getFieldFormDao();
            List<FieldForm> FieldsListNew = targetDao._queryForm_FieldsList(nFormId);
            synchronized (this) {
                if (FieldsList == null) {
                    FieldsList = FieldsListNew;
                }
            }
        }
        return FieldsList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    @Generated(hash = 194208652)
    public synchronized void resetFieldsList() {
        FieldsList = null;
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

    public List<FieldForm> getFields() {
        return Fields;
    }

    public void setFields(List<FieldForm> fields) {
        this.Fields = fields;
    }

    @Override
    public long getFormId() {
        return this.getNFormId();
    }

    @Override
    public List<FieldView> getInputFields() {
        List<FieldView> inputFields = new ArrayList<>();
        if( Utils.isNotNullEmpty(sInputConfig) ){
            inputFields = Parser.parseViews(sInputConfig);
        }
        return inputFields;
    }

    @Override
    public List<FieldView> getOutputFields() {
        List<FieldView> outputFields = new ArrayList<>();
        if( Utils.isNotNullEmpty(sOutputConfig) ){
            outputFields = Parser.parseViews(sOutputConfig);
        }
        return outputFields;
    }

    @Override
    public short getState() {
        return this.getNState();
    }
}
