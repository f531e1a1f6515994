/*
 * Starts the Luxor and MotoService main screens directly after signing in, with the device placed
 * at DEVICE and location allowed. Luxor pins the origin with one button and keeps the pin and the
 * driver markers across a visit to another screen. It then prices a destination and drops both on
 * back. MotoService picks the destination on SelectLatLngActivity, draws the route and clears it.
 * Both tests read the map and fragments from private fields by reflection and save screenshots
 * under target/screens.
 */
package omsv.luxorservices.appclient;

import android.content.Intent;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import luxor.lansadex.library.CustomerConst;
import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.search_place.fragments.PickPlacesBarFragment;

import static omsv.luxorservices.appclient.MainMapTest.DEVICE;
import static omsv.luxorservices.appclient.MainMapTest.cardFare;
import static omsv.luxorservices.appclient.MainMapTest.markerAt;
import static omsv.luxorservices.appclient.MainMapTest.near;
import static omsv.luxorservices.appclient.MainMapTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The other flavours' main screens, started directly (they are in the manifest): the parts that differ. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlavourMapsTest extends AppTest {

    /**
     * The destination that both tests pick.
     */
    static final LatLng OFICINA = new LatLng(-17.7647, -63.1952);

    @Test
    public void luxorFreezesTheOriginThenPicksTheDestination() throws Exception {
        signIn();
        MainMapTest.placeDevice(DEVICE);
        Host.launch(MainActivityLuxor.class, new Intent());
        MainActivityLuxor main = Host.runUntil(MainActivityLuxor.class, 8000);
        MainMapTest.allowLocation();
        GoogleMap map = ReflectionHelpers.getField(main, "googleMap");
        // Waits until the camera stands on the device's place.
        waitFor("map on the device", () -> map != null && near(map.getCameraPosition().target, DEVICE));
        Host.screenshot(new File("target/screens/main_luxor.png"));
        main.findViewById(R.id.btn_solo_origen).performClick();
        assertNotNull("origin pinned", markerAt(map, DEVICE));
        // back from another screen (the saved places are painted again) the pin and the drivers stay
        waitFor("taxi marker", () -> markerAt(map, new LatLng(-17.78, -63.18)) != null);
        android.widget.ListView menu = main.findViewById(R.id.lst_menu_items);
        // Position 7 of the drawer opens TermsActivityCheck, whose back press returns to the main
        // screen.
        menu.performItemClick(menu.getChildAt(7), 7, 7);
        Host.runUntil(luxor.lansadex.library.TermsActivityCheck.class, 8000).onBackPressed();
        Host.runUntil(MainActivityLuxor.class, 8000);
        Host.run(1000);
        assertNotNull("origin still pinned", markerAt(map, DEVICE));
        assertNotNull("taxi still shown", markerAt(map, new LatLng(-17.78, -63.18)));
        // Moving the camera to OFICINA picks it as the destination, which fills in the first
        // card's fare.
        UtilsMapa.situarMapa(map, OFICINA);
        waitFor("fare to the destination", () -> cardFare(main, 0) > 0);
        // Back undoes the destination step: the button shows its first text again and the origin
        // pin is removed.
        main.onBackPressed();
        Host.run(500);
        assertEquals("ELEGIR DESTINO", ((TextView) main.findViewById(R.id.btn_solo_origen)).getText().toString());
        assertNull("origin pin gone", markerAt(map, DEVICE));
    }

    /** MotoService's main screen, with its own ride-type cards. */
    @Test
    public void msPicksTheDestinationOnItsOwnScreenDrawsTheRouteAndClearsIt() throws Exception {
        // The flag is static, so finally puts it back for the tests that run after this one in the
        // same process.
        CustomerConst.isMotoServices = true;
        try {
            msScreen();
        } finally {
            CustomerConst.isMotoServices = false;
        }
    }

    private void msScreen() throws Exception {
        signIn();
        MainMapTest.placeDevice(DEVICE);
        Host.launch(MainActivityMs.class, new Intent());
        MainActivityMs main = Host.runUntil(MainActivityMs.class, 8000);
        MainMapTest.allowLocation();
        GoogleMap map = ReflectionHelpers.getField(main, "googleMap");
        waitFor("map on the device", () -> map != null && near(map.getCameraPosition().target, DEVICE));
        Host.screenshot(new File("target/screens/main_ms.png"));
        main.findViewById(R.id.btn_dest).performClick();
        SelectLatLngActivity select = Host.runUntil(SelectLatLngActivity.class, 8000);
        // The select screen's own map, moved to OFICINA before btn_select returns it to the main
        // screen.
        GoogleMap selectMap = ReflectionHelpers.getField(select, "googleMap");
        Host.run(1000);
        Host.screenshot(new File("target/screens/select_latlng.png"));
        UtilsMapa.situarMapa(selectMap, OFICINA);
        Host.run(500);
        select.findViewById(R.id.btn_select).performClick();
        Host.runUntil(MainActivityMs.class, 8000);
        PickPlacesBarFragment bar = ReflectionHelpers.getField(main, "pickPlacesBarFragment");
        assertTrue(near(bar.getLatLngDest(), OFICINA));
        // The map's drawn routes; the route counts as drawn when the first one has more than one
        // point.
        List<Polyline> lines = ReflectionHelpers.getField(map, "polylines");
        waitFor("route drawn", () -> !lines.isEmpty() && lines.get(0).getPoints().size() > 1);
        waitFor("the card's fare shown", () -> cardFare(main, 0) > 0);
        main.findViewById(R.id.btn_clear_dest).performClick();
        Host.run(500);
        assertEquals(main.getString(R.string.tlt_destination), ((TextView) main.findViewById(R.id.lbl_title_dest)).getText().toString());
        // Clearing may remove the line or leave it with no points; either passes.
        assertTrue(lines.isEmpty() || lines.get(0).getPoints().isEmpty());
    }
}
