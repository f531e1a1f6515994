/*
 * Robolectric tests under native graphics mode that drive MainActivity through its origin and
 * destination maps, place search, geo links, ride-type fare cards and nearby-driver markers. Each
 * test calls signIn, sets a simulated GPS fix with placeDevice, then opens the screen with
 * openMain, which also accepts the app's location dialog while the permission is missing. The
 * helpers read markers from the GoogleMap by reflection, match positions within 1e-4 degrees, tap
 * markers with synthetic touch events and read the fare a card shows. The waits go through
 * waitFor, which keeps running Host until a condition holds or 30 seconds pass.
 */
package omsv.luxorservices.appclient;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.fragments.MapPointerBaseFragment;
import omsv.luxorservices.appclient.utils.Const;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The default flavour's main screen: origin and destination maps, search, geo links, ride types and fares, nearby drivers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainMapTest extends AppTest {

    /**
     * Simulated device position. The tests wait until the origin map's centre pointer is within
     * near() of it before they act.
     */
    static final LatLng DEVICE = new LatLng(-17.7833, -63.1821);

    /** Puts the device at this point (the GPS provider). */
    static void placeDevice(LatLng at) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(at.latitude);
        l.setLongitude(at.longitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        // Stamps the fix with the current elapsed-realtime clock as well as wall time, so code
        // that compares a fix's age against SystemClock sees a fresh reading.
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * Launches MainActivity with the given intent (empty for a plain start, ACTION_VIEW with a
     * geo: URI for a link) and waits up to 8000 ms for it. It then answers the location prompt if
     * needed and returns the activity for later lookups.
     */
    static MainActivity openMain(Intent intent) {
        Host.launch(MainActivity.class, intent);
        MainActivity main = Host.runUntil(MainActivity.class, 8000);
        allowLocation();
        return main;
    }

    /** The first time, a user allows the location: the app's "Permitir", then the system's prompt (Host). */
    static void allowLocation() {
        // Skipped once fine location is granted, so a second openMain in the same test, as the
        // fare tests make, does not wait for a dialog that is no longer needed.
        if (ContextCompat.checkSelfPermission(RuntimeEnvironment.getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            waitFor("the location request", () -> Host.dialog("solicitarPermisosLocalizacion") != null);
            Host.dialog("solicitarPermisosLocalizacion").findViewById(R.id.btn_aceptar).performClick();
            // Waiting until the dialog is gone means the whole permission exchange has finished
            // before the caller reads the map.
            waitFor("the request answered", () -> Host.dialog("solicitarPermisosLocalizacion") == null);
        }
    }

    /**
     * Fetches the map fragment by its tag: origenPointerBaseFragment for the origin map,
     * destinoPointerBaseFragment for the destination map. It returns null when no fragment carries
     * the tag.
     */
    static MapPointerBaseFragment pointer(Activity a, String tag) {
        return (MapPointerBaseFragment) ((MainActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    static List<Marker> markers(GoogleMap map) {
        // Copies the map's private markers list, read by reflection, so callers can iterate it
        // while the app adds or removes markers.
        return new ArrayList<>(ReflectionHelpers.<List<Marker>>getField(map, "markers"));
    }

    static boolean near(LatLng a, LatLng b) {
        // A null first argument, such as a pointer not yet set, counts as not near. Example:
        // -17.78 and -17.781 differ by 1e-3, ten times the tolerance, so a moved driver's marker
        // is told apart from its old spot.
        return a != null && Math.abs(a.latitude - b.latitude) < 1e-4 && Math.abs(a.longitude - b.longitude) < 1e-4;
    }

    /**
     * Returns the first marker in list order within near() of the point, or null when none is.
     */
    public static Marker markerAt(GoogleMap map, LatLng at) {
        for (Marker m : markers(map)) {
            if (near(m.getPosition(), at)) {
                return m;
            }
        }
        return null;
    }

    /** A finger tap on the map view at the marker's point (icons hang above their point). */
    static void tap(MapPointerBaseFragment f, Marker m) {
        View mapView = f.getView().findViewById(R.id.map_frame);
        // The touch goes to the first child of map_frame, the map's own view, not to the frame
        // itself.
        mapView = ((android.view.ViewGroup) mapView).getChildAt(0);
        // Uses the map's projection as it is at this moment, so a camera still moving would shift
        // the computed pixel.
        android.graphics.Point p = f.getMapaNavegacionObject().getGoogleMap().getProjection().toScreenLocation(m.getPosition());
        // Moves the touch 16 dp above the anchor point. At a density of 2.0, for example, it lands
        // 32 px higher on screen.
        float y = p.y - 16 * mapView.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // A DOWN followed by an UP 50 ms later at the same point reads as a single tap, not as a
        // drag or a long press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, y, 0));
    }

    static void waitFor(String what, java.util.function.BooleanSupplier cond) {
        // The 30-second limit is measured in wall time. On timeout the error carries Host's screen
        // text, showing what was displayed instead.
        long end = System.currentTimeMillis() + 30000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; screen:\n" + Host.screenText());
            }
            // Gives Host 100 ms between checks, so the app's posted work and server replies can
            // arrive.
            Host.run(100);
        }
    }

    @Test
    public void pickOriginAndDestination() throws Exception {
        signIn();
        placeDevice(DEVICE);
        MainActivity main = openMain(new Intent());
        MapPointerBaseFragment origin = pointer(main, "origenPointerBaseFragment");
        waitFor("map on the device", () -> near(origin.getMiddlePointer(), DEVICE));
        Host.run(1500);
        Host.screenshot(new File("target/screens/main.png"));
        // The saved place later found under the alias Oficina lies at this point. Its marker on
        // the origin map shows that saved places were loaded there.
        LatLng oficina = new LatLng(-17.7647, -63.1952);
        assertNotNull("saved place shown", markerAt(origin.getMapaNavegacionObject().getGoogleMap(), oficina));

        main.findViewById(R.id.btn_solo_origen).performClick();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        // After btn_solo_origen the tab host has two tabs. Clicking tab 1 leads to the destination
        // map fragment fetched next.
        assertEquals(2, tabs.getTabWidget().getTabCount());
        tabs.getTabWidget().getChildTabViewAt(1).performClick();
        Host.run(500);
        MapPointerBaseFragment dest = pointer(main, "destinoPointerBaseFragment");
        GoogleMap destMap = dest.getMapaNavegacionObject().getGoogleMap();
        waitFor("destination markers", () -> markerAt(destMap, oficina) != null);
        // Tapping the saved-place marker is expected to centre the destination map on it and give
        // the fragment's site that place's alias.
        tap(dest, markerAt(destMap, oficina));
        waitFor("destination on the saved place", () -> near(dest.getMiddlePointer(), oficina));
        Host.run(300);
        assertEquals("Oficina", dest.geteSitio().getSAlias());

        // The request button opens the confirm screen class named in Const. Its intent carries
        // ORIGEN and DESTINO Address extras: the origin at the device fix and the destination the
        // saved place.
        main.findViewById(R.id.btn_solicitar_umovil).performClick();
        Activity confirm = Host.runUntil(Const.ConfirmRequestCareerClass, 8000);
        assertTrue(near(((Address) confirm.getIntent().getParcelableExtra("ORIGEN")).getLatLng(), DEVICE));
        assertEquals("Oficina", ((Address) confirm.getIntent().getParcelableExtra("DESTINO")).getSAlias());
        // the map centre has no description: the confirm screen shows its reverse-geocoded address
        assertEquals("Calle 24 de Septiembre, Centro, Santa Cruz de la Sierra, ",
                ((TextView) confirm.findViewById(R.id.txt_direccion_origen)).getText().toString());
    }

    @Test
    public void searchPlaceMovesTheCamera() {
        signIn();
        placeDevice(DEVICE);
        MainActivity main = openMain(new Intent());
        MapPointerBaseFragment origin = pointer(main, "origenPointerBaseFragment");
        waitFor("map on the device", () -> near(origin.getMiddlePointer(), DEVICE));
        main.findViewById(R.id.btn_search).performClick();
        Host.run(500);
        luxor.lansadex.library.search_place.fragments.SearchPlacesFragment search =
                (luxor.lansadex.library.search_place.fragments.SearchPlacesFragment) main.getSupportFragmentManager().findFragmentByTag("SearchPlacesFragment");
        // The search UI is a dialog fragment, so its views are looked up through the dialog
        // window's decor view rather than the activity.
        View dialog = search.getDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.txt_text)).setText("Equipetrol");
        // the client's saved address and the Places prediction both match
        waitFor("results", () -> Host.screenText().contains("Oficina") && Host.screenText().contains("Av. San Martín, Santa Cruz de la Sierra"));
        RecyclerView results = dialog.findViewById(R.id.rcv_results);
        // Measuring and laying out the list at 1000x2000 makes the RecyclerView create its row
        // views, so they can be searched below.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        View prediction = null;
        for (int i = 0; i < results.getChildCount(); i++) {
            // Keeps the last row whose text tree contains the prediction's text.
            if (texts(results.getChildAt(i)).contains("Av. San Martín, Santa Cruz de la Sierra")) prediction = results.getChildAt(i);
        }
        prediction.performClick();
        // Choosing the prediction centres the origin map on the same coordinates as the saved
        // Oficina point.
        waitFor("camera on the place", () -> near(origin.getMiddlePointer(), new LatLng(-17.7647, -63.1952)));
        // the search bar names the chosen place
        assertEquals("Equipetrol", ((TextView) main.findViewById(R.id.lbl_search)).getText().toString());
    }

    /**
     * Collects, depth first, the text of every TextView in the tree, one per line. A ViewGroup
     * contributes its children's texts in child order; any other view adds nothing.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) sb.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void geoLinkSetsTheDestinationAndTheFare() {
        signIn();
        placeDevice(DEVICE);
        LatLng airport = new LatLng(-17.6448, -63.1354);
        // The destination comes from the coordinates after q=. The wait below checks the
        // destination map, not the origin, for that point.
        MainActivity main = openMain(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=-17.6448,-63.1354")));
        MapPointerBaseFragment dest = pointer(main, "destinoPointerBaseFragment");
        waitFor("destination from the link", () -> near(dest.getMiddlePointer(), airport));
        assertEquals(2, ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getTabCount());
        // with a destination the Taxi card shows the fare estimated from the Directions answer
        waitFor("Taxi fare", () -> cardFare(main, 0) > 20);
    }

    /**
     * Without the Directions answer (the connection is gone) the fare falls back to the straight-line distance, driven at
     * 15 km/h: more time than the route's (at the server's 30 km/h) over the same way.
     */
    @Test
    public void fareFallsBackToTheStraightLineWithoutARoute() {
        signIn();
        placeDevice(DEVICE);
        Uri link = Uri.parse("geo:0,0?q=-17.6448,-63.1354");
        MainActivity synced = openMain(new Intent(Intent.ACTION_VIEW, link));
        // Both cards must show a fare before the server is stopped: card 1 any amount, and the
        // Taxi card more than 20.
        waitFor("ride types synced", () -> cardFare(synced, 1) > 0 && cardFare(synced, 0) > 20);
        Host.run(1000);
        double routed = cardFare(synced, 0);
        // After ReplacementServer.stop the same link is opened again. The test passes only if the
        // new fare is strictly higher than the one recorded with the route.
        ReplacementServer.stop();
        MainActivity main = openMain(new Intent(Intent.ACTION_VIEW, link));
        waitFor("Taxi fare", () -> cardFare(main, 0) > routed);
    }

    /** A destination inside a special place's radius (the airport, +15) costs that much more than one as far away outside it. */
    @Test
    public void specialPlaceAddsItsSurchargeToTheFare() {
        signIn();
        placeDevice(DEVICE);
        double[] fares = new double[2];
        // The first link points at the airport, inside the surcharge radius. The second points at
        // a place outside it, and their Taxi fares are compared.
        String[] links = {"geo:0,0?q=-17.6448,-63.1354", "geo:0,0?q=-17.9218,-63.2288"};
        for (int i = 0; i < 2; i++) {
            MainActivity main = openMain(new Intent(Intent.ACTION_VIEW, Uri.parse(links[i])));
            waitFor("fare", () -> cardFare(main, 0) > 20);
            Host.run(1000);
            fares[i] = cardFare(main, 0);
        }
        // Expects a difference of 15 within ±1, which absorbs the small gap between the two
        // distances.
        assertEquals(15, fares[0] - fares[1], 1.0);
    }

    /** The fare a ride-type card shows, or 0 while it isn't seen (its fare row hidden, or laid out with no height). */
    public static double cardFare(Activity main, int index) {
        ViewPager pager = main.findViewById(R.id.vp_request_career_type);
        // getItem(index) gives the card's fragment. A card whose view is not created yet reads as
        // 0.
        View card = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        if (card == null || !card.findViewById(R.id.ly_tariff).isShown() || card.findViewById(R.id.lbl_tariff).getHeight() == 0) return 0;
        // Commas become dots, so a decimal comma such as 12,50 parses as 12.5.
        return Double.parseDouble(((TextView) card.findViewById(R.id.lbl_tariff)).getText().toString().replace(",", "."));
    }

    /** Without a destination a card shows its zone's fixed amount; outside every zone the default zone's tariff (no fixed amount) applies. */
    @Test
    public void fareWithoutDestinationFollowsTheZone() {
        signIn();
        placeDevice(DEVICE);
        MainActivity main = openMain(new Intent());
        // The Moto card (index 1) shows the fixed 7.0 in the centre zone, while the Taxi card
        // (index 0) shows no fare there.
        waitFor("Moto fixed fare in the centre", () -> cardFare(main, 1) == 7.0);
        assertEquals(0.0, cardFare(main, 0), 0);
        MapPointerBaseFragment origin = pointer(main, "origenPointerBaseFragment");
        // Recentres the origin map on a point outside every zone, after which card 1 is expected
        // to drop its fixed amount.
        luxor.lansadex.library.UtilsMapa.situarMapa(origin.getMapaNavegacionObject().getGoogleMap(), new LatLng(-17.70, -63.10));
        waitFor("no fixed fare outside the zones", () -> cardFare(main, 1) == 0.0);
    }

    /**
     * Posts the JSON body as UTF-8 to the local stub server's control endpoint for the given
     * action. The test fails unless the stub answers 200.
     */
    static void control(String action, String body) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost:8089/stub/control/" + action).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** Nearby drivers of the chosen ride type show as markers, follow the server's positions and go when they leave. */
    @Test
    public void nearDriversShowAsMarkersForTheChosenType() throws Exception {
        signIn();
        placeDevice(DEVICE);
        MainActivity main = openMain(new Intent());
        GoogleMap map = pointer(main, "origenPointerBaseFragment").getMapaNavegacionObject().getGoogleMap();
        LatLng taxi1 = new LatLng(-17.78, -63.18), moto4 = new LatLng(-17.785, -63.183);
        waitFor("taxi markers", () -> markerAt(map, taxi1) != null && markerAt(map, new LatLng(-17.79, -63.175)) != null);
        // back from another screen (the saved places are painted again) the drivers stay
        android.widget.ListView menu = main.findViewById(R.id.lst_menu_items);
        // Drawer entry 7 opens the terms screen, the same position MainMenuTest checks. Pressing
        // back there returns to MainActivity.
        menu.performItemClick(menu.getChildAt(7), 7, 7);
        Host.runUntil(luxor.lansadex.library.TermsActivityCheck.class, 8000).onBackPressed();
        Host.runUntil(MainActivity.class, 8000);
        Host.run(1000);
        assertNotNull("taxi still shown", markerAt(map, taxi1));
        // Moves driver 1 on the stub by 0.001 degrees on each axis from taxi1. Its marker must
        // appear at the new point and the old one must vanish, which near's 1e-4 tolerance can
        // tell apart.
        control("position", "{\"driverId\":1,\"lat\":-17.781,\"lng\":-63.181}");
        waitFor("taxi moved", () -> markerAt(map, new LatLng(-17.781, -63.181)) != null && markerAt(map, taxi1) == null);
        ((ViewPager) main.findViewById(R.id.vp_request_career_type)).setCurrentItem(1);
        waitFor("moto markers only", () -> markerAt(map, moto4) != null && markerAt(map, new LatLng(-17.781, -63.181)) == null);
    }
}
