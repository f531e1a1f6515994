/*
 * Parses zones from JSON with the same Gson builder the sync uses, stores them through ZoneBL and
 * asks which zone holds a point. Centro and Norte (child of Centro) are enabled, and Sur is
 * disabled; all three share one longitude band. A point that lies only in Sur gets id 0 and no
 * zone, until a zone with id 0 is stored, which inside then returns for it.
 */
package omsv.luxorservices.appclient.business;

import com.brirolin.appconfig.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import luxor.lansadex.library.entities.EZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The zone of a point, over zones stored as the sync stores them. */
@RunWith(RobolectricTestRunner.class)
public class ZoneBLTest {

    /**
     * Country fields shared by every zone.
     */
    private static final String COUNTRY = "sCountry:'Bolivia', sCurrency:'Boliviano', sAbbrevCurrency:'Bs'";

    /**
     * Each zone is a rectangle of four points between longitudes -63.22 and -63.145: north-west,
     * north-east, south-east and south-west. Point ids are id*10+1 to id*10+4, so zone 2 gets 21
     * to 24.
     */
    private static String zone(int id, String name, Integer parent, int state, double north, double south) {
        return "{nZoneId:" + id + ", sName:'" + name + "', nZoneParentId:" + parent + ", nState:" + state + ", " + COUNTRY + ", ZonePoint:["
                + "{nZonePointId:" + (id * 10 + 1) + ", nLat:" + north + ", nLng:-63.22}, {nZonePointId:" + (id * 10 + 2) + ", nLat:" + north + ", nLng:-63.145},"
                + "{nZonePointId:" + (id * 10 + 3) + ", nLat:" + south + ", nLng:-63.145}, {nZonePointId:" + (id * 10 + 4) + ", nLat:" + south + ", nLng:-63.22}]}";
    }

    @Test
    public void findsTheEnabledZoneDepthFirstElseTheRowZero() {
        ZoneBL zoneBL = FactoryBL.getInstance(RuntimeEnvironment.getApplication()).getZoneBL();
        List<EZone> zones = Utils.getGsonBuilder().create().fromJson("[" + zone(1, "Centro", null, 1, -17.745, -17.82) + ","
                        + zone(2, "Norte", 1, 1, -17.70, -17.745) + "," + zone(3, "Sur", null, 0, -17.82, -17.90) + "]",
                new TypeToken<List<EZone>>() {}.getType());
        zoneBL.insertOrReplace(zones);

        // -17.78 lies between -17.745 and -17.82, in Centro; -17.72 lies in Norte. -17.85 lies
        // only in Sur, whose state is 0, so no enabled zone holds it.
        assertEquals(1, (int) zoneBL.insideZoneId(new LatLng(-17.78, -63.18)));
        assertEquals(2, (int) zoneBL.insideZoneId(new LatLng(-17.72, -63.18)));
        assertEquals(0, (int) zoneBL.insideZoneId(new LatLng(-17.85, -63.18)));
        // Where insideZoneId reports 0, inside reports null until a row with id 0 exists.
        assertNull(zoneBL.inside(new LatLng(-17.85, -63.18)));

        // A zone with id 0 and no points acts as the fallback: inside returns it for the point
        // outside every zone, while a point in Centro still resolves to Centro.
        zoneBL.insertOrReplace(Utils.getGsonBuilder().create().<List<EZone>>fromJson("[{nZoneId:0, sName:'Sin zona', nState:1, " + COUNTRY + ", ZonePoint:[]}]",
                new TypeToken<List<EZone>>() {}.getType()));
        assertEquals("Sin zona", zoneBL.inside(new LatLng(-17.85, -63.18)).getName());
        assertEquals("Centro", zoneBL.inside(new LatLng(-17.78, -63.18)).getName());
    }
}
