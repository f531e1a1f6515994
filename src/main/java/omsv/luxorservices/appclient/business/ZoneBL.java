/*
 * Keeps zones and their boundary points in the local database and finds an enabled zone that
 * contains a map position. insertOrReplace writes each zone, then swaps its stored points for the
 * incoming ones. Lookup starts from enabled zones with no parent and recurses into a zone's
 * enabled children only when that zone itself does not contain the point, so the first containing
 * zone met on the way down is returned. When nothing matches, inside falls back to the row with id
 * 0, and insideZoneId turns a missing result into 0.
 */
package omsv.luxorservices.appclient.business;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import luxor.lansadex.library.entities.EZone;
import luxor.lansadex.library.entities.EZonePoint;
import luxor.lansadex.library.entities.enums.StateEnum;

import omsv.luxorservices.appclient.data.DaoSession;
import omsv.luxorservices.appclient.data.ZoneDao;
import omsv.luxorservices.appclient.data.ZonePointDao;
import omsv.luxorservices.appclient.data.entities.Zone;
import omsv.luxorservices.appclient.data.entities.ZonePoint;

public class ZoneBL extends ObjetoSTChBLBase<ZoneDao> {

    public ZoneBL(Context context) {
        super(context);
    }

    @Override
    protected ZoneDao getDao(DaoSession daoSession) {
        return daoSession.getZoneDao();
    }

    /**
     * A null list is ignored; each zone is upserted under its nZoneId, so repeating a sync
     * overwrites rows rather than duplicating them.
     */
    public void insertOrReplace(final List<EZone> EZones) {
        if (EZones == null) return;
        for (EZone EZone : EZones) {
            getDefaultDao().insertOrReplace(new Zone(
                    Long.valueOf(EZone.getnZoneId()),
                    EZone.getsName(),
                    EZone.getsDescript(),
                    EZone.isbSeleccionable(),
                    EZone.isbEditable(),
                    EZone.getnCountryId(),
                    EZone.getsCountry(),
                    EZone.getnZoneParentId(),
                    EZone.getsZoneParent(),
                    EZone.getnCurrencyId(),
                    EZone.getsCurrency(),
                    EZone.getsAbbrevCurrency(),
                    EZone.getnState()
            ));
            // Remove the zone's previous points before inserting the current ones
            getDefaultDaoSession().getZonePointDao().queryBuilder().where(ZonePointDao.Properties.ZoneId.eq(EZone.getnZoneId())).buildDelete().executeDeleteWithoutDetachingEntities();
            for (EZonePoint gpsServiceZonePoint : EZone.getZonePoint()) {
                // Each point is stored with its owning zone's id, which is the key the delete
                // above matches on.
                getDefaultDaoSession().getZonePointDao().insertOrReplace(new ZonePoint(Long.valueOf(gpsServiceZonePoint.getnZonePointId()), EZone.getnZoneId(), gpsServiceZonePoint.getnLat(), gpsServiceZonePoint.getnLng()));
            }
        }
    }

    public List<Zone> getAll() {
        return getDefaultDao().queryBuilder()
                .where(ZoneDao.Properties.State.eq(StateEnum.Habilitado.ordinal()))
                .list();
    }

    public Integer insideZoneId(final LatLng point) {
        Zone zone = inside(point);
        if (zone == null) return 0;
        return zone.getZoneId().intValue();
    }

    public Zone inside(final LatLng point) {
        Zone zone = inside(point, null);
        // A zone stored with row id 0 acts as the catch-all result; if that row is absent too,
        // null is returned.
        return zone == null ? getDefaultDao().loadByRowId(0L) : zone;
    }

    /**
     * The given zone wins when it contains the point; otherwise its enabled children, or the
     * enabled root zones when zonePadre is null, are searched depth-first and the first non-null
     * result is returned.
     */
    public Zone inside(final LatLng point, final Zone zonePadre) {
        if (zonePadre != null && zonePadre.inside(point)) return zonePadre;
        List<Zone> zones = zonePadre == null
                ? getDefaultDao().queryBuilder().where(ZoneDao.Properties.State.eq(StateEnum.Habilitado.ordinal()), ZoneDao.Properties.ZoneParentId.isNull()).list()
                : getDefaultDao().queryBuilder().where(ZoneDao.Properties.State.eq(StateEnum.Habilitado.ordinal()), ZoneDao.Properties.ZoneParentId.eq(zonePadre.getZoneId())).list();
        for (Zone zone : zones) {
            Zone zoneReturn = inside(point, zone);
            if (zoneReturn != null) return zoneReturn;
        }

        return null;
    }
}
