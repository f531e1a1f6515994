/*
 * Holds one request career type row: display text, ordering, image and marker URLs, colour
 * strings, business type and flags. It also carries two lazily loaded lists, tariff configs and
 * forms, both keyed by nRequestCareerTypeId. After __setDaoSession attaches a greenDAO session,
 * getTariffConfigLists and getFormsLists each query once and keep the result until their reset
 * method clears it; delete, update and refresh go through the same session. A second group of
 * fields at the end (tariffed amount, a form list, a tariff config list and a parsed colour) is
 * kept only in this object through plain accessors. getColor turns sColor into an Android colour
 * int and falls back to the app's primary colour.
 */
package omsv.luxorservices.appclient.data.entities;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import java.util.List;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ReqCareerTypeDao;
import omsv.luxorservices.appclient.data.ReqCareerTypeTariffConfigDao;
import omsv.luxorservices.appclient.data.RequestCareerTypeFormDao;

import org.greenrobot.greendao.DaoException;

public class ReqCareerType {

    /**
     * Key passed to both to-many queries; changing it does not clear lists already loaded, so call
     * the reset methods to pick up the new key.
     */
    private long nRequestCareerTypeId;
    private short nState;
    private String sName;
    private String sDescript;
    private short nOrder;
    private String sUrl;
    private String sThumbnailUrl;
    /**
     * This boxed id and the other boxed fields (nMarkerMapImageId, nBusinessTypeId) can be null,
     * unlike the primitive fields.
     */
    private Long nLogoId;
    private boolean bShowTariffClientOnRequest;
    private boolean bSeleccionable;
    /**
     * getColor adds the "#" itself, so a value that already starts with # fails to parse and gets
     * the fallback colour.
     */
    private String sColor;
    private Long nMarkerMapImageId;
    private String sMarkerMapImageUrl;
    private String sMarkerMapImageThumbnailUrl;
    private String sTextColor;
    private Short nBusinessTypeId;
    private String sBusinessType;
    private String sUrlRedirect;
    private boolean bAllowMultiple;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ReqCareerTypeDao myDao;

    /**
     * Lazily loaded lists; null means not yet queried or reset.
     */
    private List<ReqCareerTypeTariffConfig> TariffConfigLists;
    private List<RequestCareerTypeForm> FormsLists;

    public ReqCareerType() {
    }

    public ReqCareerType(long nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    /**
     * Sets the nineteen scalar fields; the lazy lists, the session and the in-memory fields at the
     * end keep their defaults.
     */
    public ReqCareerType(long nRequestCareerTypeId, short nState, String sName, String sDescript, short nOrder, String sUrl, String sThumbnailUrl, Long nLogoId, boolean bShowTariffClientOnRequest, boolean bSeleccionable, String sColor, Long nMarkerMapImageId, String sMarkerMapImageUrl, String sMarkerMapImageThumbnailUrl, String sTextColor, Short nBusinessTypeId, String sBusinessType, String sUrlRedirect, boolean bAllowMultiple) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
        this.nState = nState;
        this.sName = sName;
        this.sDescript = sDescript;
        this.nOrder = nOrder;
        this.sUrl = sUrl;
        this.sThumbnailUrl = sThumbnailUrl;
        this.nLogoId = nLogoId;
        this.bShowTariffClientOnRequest = bShowTariffClientOnRequest;
        this.bSeleccionable = bSeleccionable;
        this.sColor = sColor;
        this.nMarkerMapImageId = nMarkerMapImageId;
        this.sMarkerMapImageUrl = sMarkerMapImageUrl;
        this.sMarkerMapImageThumbnailUrl = sMarkerMapImageThumbnailUrl;
        this.sTextColor = sTextColor;
        this.nBusinessTypeId = nBusinessTypeId;
        this.sBusinessType = sBusinessType;
        this.sUrlRedirect = sUrlRedirect;
        this.bAllowMultiple = bAllowMultiple;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session detaches the entity: myDao becomes null and every DAO-backed method
        // throws.
        myDao = daoSession != null ? daoSession.getReqCareerTypeDao() : null;
    }

    public long getNRequestCareerTypeId() {
        return nRequestCareerTypeId;
    }

    public void setNRequestCareerTypeId(long nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
    }

    public short getNState() {
        return nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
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

    public short getNOrder() {
        return nOrder;
    }

    public void setNOrder(short nOrder) {
        this.nOrder = nOrder;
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

    public Long getNLogoId() {
        return nLogoId;
    }

    public void setNLogoId(Long nLogoId) {
        this.nLogoId = nLogoId;
    }

    public boolean getBShowTariffClientOnRequest() {
        return bShowTariffClientOnRequest;
    }

    public void setBShowTariffClientOnRequest(boolean bShowTariffClientOnRequest) {
        this.bShowTariffClientOnRequest = bShowTariffClientOnRequest;
    }

    public boolean getBSeleccionable() {
        return bSeleccionable;
    }

    public void setBSeleccionable(boolean bSeleccionable) {
        this.bSeleccionable = bSeleccionable;
    }

    public String getSColor() {
        return sColor;
    }

    public void setSColor(String sColor) {
        this.sColor = sColor;
    }

    public Long getNMarkerMapImageId() {
        return nMarkerMapImageId;
    }

    public void setNMarkerMapImageId(Long nMarkerMapImageId) {
        this.nMarkerMapImageId = nMarkerMapImageId;
    }

    public String getSMarkerMapImageUrl() {
        return sMarkerMapImageUrl;
    }

    public void setSMarkerMapImageUrl(String sMarkerMapImageUrl) {
        this.sMarkerMapImageUrl = sMarkerMapImageUrl;
    }

    public String getSMarkerMapImageThumbnailUrl() {
        return sMarkerMapImageThumbnailUrl;
    }

    public void setSMarkerMapImageThumbnailUrl(String sMarkerMapImageThumbnailUrl) {
        this.sMarkerMapImageThumbnailUrl = sMarkerMapImageThumbnailUrl;
    }

    public String getSTextColor() {
        return sTextColor;
    }

    public void setSTextColor(String sTextColor) {
        this.sTextColor = sTextColor;
    }

    public Short getNBusinessTypeId() {
        return nBusinessTypeId;
    }

    public void setNBusinessTypeId(Short nBusinessTypeId) {
        this.nBusinessTypeId = nBusinessTypeId;
    }

    public String getSBusinessType() {
        return sBusinessType;
    }

    public void setSBusinessType(String sBusinessType) {
        this.sBusinessType = sBusinessType;
    }

    public String getSUrlRedirect() {
        return sUrlRedirect;
    }

    public void setSUrlRedirect(String sUrlRedirect) {
        this.sUrlRedirect = sUrlRedirect;
    }

    public boolean getBAllowMultiple() {
        return bAllowMultiple;
    }

    public void setBAllowMultiple(boolean bAllowMultiple) {
        this.bAllowMultiple = bAllowMultiple;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ReqCareerTypeTariffConfig> getTariffConfigLists() {
        // Attachment is checked before daoSession is used, because daoSession is null on a
        // detached entity.
        if (TariffConfigLists == null) {
            __throwIfDetached();
            ReqCareerTypeTariffConfigDao targetDao = daoSession.getReqCareerTypeTariffConfigDao();
            List<ReqCareerTypeTariffConfig> TariffConfigListsNew = targetDao._queryReqCareerType_TariffConfigLists(nRequestCareerTypeId);
            // The list is re-checked under the lock, so if two threads query at once the first
            // stored list wins and both return it.
            synchronized (this) {
                if(TariffConfigLists == null) {
                    TariffConfigLists = TariffConfigListsNew;
                }
            }
        }
        return TariffConfigLists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTariffConfigLists() {
        // Only clears the cache; the next getTariffConfigLists queries again with the current key.
        TariffConfigLists = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<RequestCareerTypeForm> getFormsLists() {
        if (FormsLists == null) {
            __throwIfDetached();
            RequestCareerTypeFormDao targetDao = daoSession.getRequestCareerTypeFormDao();
            // Same load pattern as the tariff list: the query runs outside the lock, and the
            // result is stored only if the field is still null.
            List<RequestCareerTypeForm> FormsListsNew = targetDao._queryReqCareerType_FormsLists(nRequestCareerTypeId);
            synchronized (this) {
                if(FormsLists == null) {
                    FormsLists = FormsListsNew;
                }
            }
        }
        return FormsLists;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFormsLists() {
        // Clears only the cache; the next getFormsLists runs a fresh query.
        FormsLists = null;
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
     * Checks myDao only; it is derived from daoSession in __setDaoSession, so passing here also
     * means daoSession is non-null.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * In-memory fields with plain accessors; no DAO-backed method in this class reads or writes
     * them.
     */
    private double nTariffedAmount;
    /**
     * Separate from FormsLists: getForm returns only what setForm stored and is null until then,
     * while getFormsLists queries through the DAO.
     */
    private List<RequestCareerTypeForm> Form;
    private List<ReqCareerTypeTariffConfig> RequestCareerTypeTariffConfig;
    /**
     * Cache for getColor; null until the first call.
     */
    private Integer color;

    public double getnTariffedAmount() {
        return nTariffedAmount;
    }

    public void setnTariffedAmount(double nTariffedAmount) {
        this.nTariffedAmount = nTariffedAmount;
    }

    public List<RequestCareerTypeForm> getForm() {
        return Form;
    }

    public void setForm(List<RequestCareerTypeForm> form) {
        Form = form;
    }

    public List<ReqCareerTypeTariffConfig> getRequestCareerTypeTariffConfig() {
        return RequestCareerTypeTariffConfig;
    }

    public void setRequestCareerTypeTariffConfig(List<ReqCareerTypeTariffConfig> requestCareerTypeTariffConfig) {
        RequestCareerTypeTariffConfig = requestCareerTypeTariffConfig;
    }

    /**
     * Returns sColor as a colour int. For example, sColor "1E88E5" becomes "#1E88E5" and parses.
     * The context is used only for the fallback.
     */
    public int getColor(Context context) {
        try {
            // Parses only once; later calls return the cached int even if sColor has changed
            // since.
            if (color == null)
                color = Color.parseColor("#" + getSColor());
        } catch (Exception ex) {
            // Color.parseColor throws IllegalArgumentException for text it cannot read; a null
            // sColor, for instance, gives "#null". The fallback is stored in color, so later calls
            // keep it and do not retry the parse.
            color = ContextCompat.getColor(context, R.color.colorPrimary);
        }
        // Either branch has set color by this point, so the unboxing never meets a null.
        return color;
    }

}
