package omsv.luxorservices.appclient.data.entities;

import com.google.android.gms.maps.model.LatLng;

import luxor.lansadex.library.interfaces.IPunto;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ZonePointDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class ZonePoint implements IPunto {
    @Id
    private Long zonePointId;
    private long zoneId;
    private double lat;
    private double lng;
    /** Used to resolve relations */
    @Generated(hash = 2040040024)
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    @Generated(hash = 1677382261)
    private transient ZonePointDao myDao;
    @Generated(hash = 1364018651)
    public ZonePoint(Long zonePointId, long zoneId, double lat, double lng) {
        this.zonePointId = zonePointId;
        this.zoneId = zoneId;
        this.lat = lat;
        this.lng = lng;
    }
    @Generated(hash = 446901451)
    public ZonePoint() {
    }
    public ZonePoint(Long zonePointId) {
        this.zonePointId = zonePointId;
    }
    /** called by internal mechanisms, do not call yourself. */
    @Generated(hash = 94632588)
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getZonePointDao() : null;
    }
    public Long getZonePointId() {
        return this.zonePointId;
    }
    public void setZonePointId(Long zonePointId) {
        this.zonePointId = zonePointId;
    }
    public long getZoneId() {
        return this.zoneId;
    }
    public void setZoneId(long zoneId) {
        this.zoneId = zoneId;
    }
    public double getLat() {
        return this.lat;
    }
    public void setLat(double lat) {
        this.lat = lat;
    }
    public double getLng() {
        return this.lng;
    }
    public void setLng(double lng) {
        this.lng = lng;
    }
    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 128553479)
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }
    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 713229351)
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    @Generated(hash = 1942392019)
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    @Override
    public LatLng getLatLng() {
        return new LatLng(getLat(), getLng());
    }
}
