/*
 * Holds one stored place record: a name, a value, a radius, a latitude/longitude pair and a state.
 * It exposes the value, radius and position through ISpecialTariffedPlace. Once a DaoSession is
 * attached, delete, update and refresh hand the entity to the SpecialTariffedPlaceDao; before
 * that, or after the session is set to null, they throw. getLatLng builds the position from the
 * two stored doubles on every call.
 */
package omsv.luxorservices.appclient.data.entities;

import com.google.android.gms.maps.model.LatLng;

import luxor.lansadex.library.interfaces.ISpecialTariffedPlace;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.SpecialTariffedPlaceDao;

import org.greenrobot.greendao.DaoException;

public class SpecialTariffedPlace implements ISpecialTariffedPlace {

    /**
     * Primitive key, so an entity built with the no-argument constructor carries id 0 rather than
     * null.
     */
    private long nSpecialTariffedPlaceId;
    private String sName;
    private double nValue;
    private double nRadius;
    private double nLat;
    private double nLng;
    private short nState;

    /** Used for active entity operations. */
    private transient SpecialTariffedPlaceDao myDao;
    /**
     * Transient, so Java serialization skips both fields; __setDaoSession always sets them
     * together.
     */
    private transient DaoSession daoSession;

    public SpecialTariffedPlace() {
    }

    public SpecialTariffedPlace(long nSpecialTariffedPlaceId) {
        this.nSpecialTariffedPlaceId = nSpecialTariffedPlaceId;
    }

    public SpecialTariffedPlace(long nSpecialTariffedPlaceId, String sName, double nValue, double nRadius, double nLat, double nLng, short nState) {
        this.nSpecialTariffedPlaceId = nSpecialTariffedPlaceId;
        this.sName = sName;
        this.nValue = nValue;
        this.nRadius = nRadius;
        this.nLat = nLat;
        this.nLng = nLng;
        this.nState = nState;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null and the next delete, update or
        // refresh throws DaoException.
        myDao = daoSession != null ? daoSession.getSpecialTariffedPlaceDao() : null;
    }

    public long getNSpecialTariffedPlaceId() {
        return nSpecialTariffedPlaceId;
    }

    public void setNSpecialTariffedPlaceId(long nSpecialTariffedPlaceId) {
        this.nSpecialTariffedPlaceId = nSpecialTariffedPlaceId;
    }

    public String getSName() {
        return sName;
    }

    public void setSName(String sName) {
        this.sName = sName;
    }

    @Override
    public double getNValue() {
        return nValue;
    }

    public void setNValue(double nValue) {
        this.nValue = nValue;
    }

    @Override
    public double getNRadius() {
        return nRadius;
    }

    public void setNRadius(double nRadius) {
        this.nRadius = nRadius;
    }

    public double getNLat() {
        return nLat;
    }

    public void setNLat(double nLat) {
        this.nLat = nLat;
    }

    public double getNLng() {
        return nLng;
    }

    public void setNLng(double nLng) {
        this.nLng = nLng;
    }

    public short getNState() {
        return nState;
    }

    public void setNState(short nState) {
        this.nState = nState;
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
     * Called first by delete, update and refresh, so a detached entity fails with a DaoException
     * that names the cause rather than a NullPointerException on myDao.
     */
    private void __throwIfDetached() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
    }

    @Override
    public LatLng getLatLng() {
        // A new LatLng is built on each call, so setter changes to nLat or nLng show up on the
        // next call, and changing the returned object does not touch this entity. LatLng clamps
        // latitude to -90..90, so a stored latitude of 95 comes back as 90.
        return new LatLng(nLat, nLng);
    }
}
