/*
 * Holds one zone record (names, country, optional parent zone, currency and state), keyed by a
 * nullable Long zoneId, plus a lazily loaded list of ZonePoint rows. On first use, getZonePoint
 * queries the ZonePointDao of the attached DaoSession with zoneId and caches the list until
 * resetZonePoint clears it. inside passes a point and that list to
 * UtilsMapa.PoligonoContainsPoint, so it needs either an attached session or a list that is
 * already cached. delete, update and refresh go through ZoneDao and throw DaoException while the
 * zone is detached.
 */
package omsv.luxorservices.appclient.data.entities;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import luxor.lansadex.library.UtilsMapa;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ZoneDao;

import org.greenrobot.greendao.DaoException;

public class Zone {

    private String name;
    private String descript;
    private boolean seleccionable;
    private boolean editable;
    private int countryId;
    private String countryName;
    /**
     * Boxed, unlike countryId, so it can hold null; unboxing a null getZoneParentId result into an
     * int throws NullPointerException.
     */
    private Integer zoneParentId;
    private String zoneParent;
    private short currencyId;
    private String currencyName;
    private String currencyAbbreb;
    private short state;
    /**
     * Nullable key; this same value is passed to the ZonePoint query, so a zone whose id is still
     * null is queried with null.
     */
    private Long zoneId;

    /** Used for active entity operations. */
    private transient ZoneDao myDao;
    private transient DaoSession daoSession;

    public Zone() {
    }

    /**
     * Sets only the key; the booleans start false, the numbers 0, and the strings and zoneParentId
     * null.
     */
    public Zone(Long zoneId) {
        this.zoneId = zoneId;
    }

    public Zone(Long zoneId, String name, String descript, boolean seleccionable, boolean editable, int countryId, String countryName, Integer zoneParentId, String zoneParent, short currencyId, String currencyName, String currencyAbbreb, short state) {
        this.zoneId = zoneId;
        this.name = name;
        this.descript = descript;
        this.seleccionable = seleccionable;
        this.editable = editable;
        this.countryId = countryId;
        this.countryName = countryName;
        this.zoneParentId = zoneParentId;
        this.zoneParent = zoneParent;
        this.currencyId = currencyId;
        this.currencyName = currencyName;
        this.currencyAbbreb = currencyAbbreb;
        this.state = state;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session leaves myDao null, which makes __throwIfDetached fail on the next delete,
        // update, refresh or first point load.
        myDao = daoSession != null ? daoSession.getZoneDao() : null;
    }

    public Long getZoneId() {
        return zoneId;
    }

    public void setZoneId(Long zoneId) {
        this.zoneId = zoneId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public boolean getSeleccionable() {
        return seleccionable;
    }

    public void setSeleccionable(boolean seleccionable) {
        this.seleccionable = seleccionable;
    }

    public boolean getEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public Integer getZoneParentId() {
        return zoneParentId;
    }

    public void setZoneParentId(Integer zoneParentId) {
        this.zoneParentId = zoneParentId;
    }

    public String getZoneParent() {
        return zoneParent;
    }

    public void setZoneParent(String zoneParent) {
        this.zoneParent = zoneParent;
    }

    public short getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(short currencyId) {
        this.currencyId = currencyId;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getCurrencyAbbreb() {
        return currencyAbbreb;
    }

    public void setCurrencyAbbreb(String currencyAbbreb) {
        this.currencyAbbreb = currencyAbbreb;
    }

    public short getState() {
        return state;
    }

    public void setState(short state) {
        this.state = state;
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ZonePoint> getZonePoint() {
        if (ZonePoint == null) {
            // Detachment is checked only when a load is needed, so a list cached while attached
            // stays readable after the session is removed.
            __throwIfDetached();
            // The query runs outside the lock, so two threads arriving first can both query. The
            // recheck below keeps the first list assigned and drops the other, and since the
            // method returns the field, every caller gets that same instance.
            List<ZonePoint> ZonePointNew = daoSession.getZonePointDao()._queryZone_ZonePoint(zoneId);
            synchronized (this) {
                if(ZonePoint == null) {
                    ZonePoint = ZonePointNew;
                }
            }
        }
        return ZonePoint;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetZonePoint() {
        // Synchronized on this, the same lock the assignment in getZonePoint takes, so a reset
        // cannot interleave with that check-and-set; the next getZonePoint call queries again.
        ZonePoint = null;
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

    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    /**
     * Cache behind getZonePoint; null means not yet loaded or cleared by resetZonePoint.
     */
    private List<ZonePoint> ZonePoint;

    public boolean inside(LatLng lng) {
        // Goes through getZonePoint rather than the field, so the first call triggers the point
        // query and throws DaoException on a detached zone with nothing cached.
        return UtilsMapa.PoligonoContainsPoint(lng, getZonePoint());
    }

}
