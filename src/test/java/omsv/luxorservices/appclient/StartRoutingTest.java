/*
 * Checks where SplashActivity sends a returning user for each stored state. A phone login awaiting
 * its code resumes at VerifySmsSessionActivity. A first login goes to the forced password change,
 * and a profile without a phone goes to PerfilActivity. A stored ride opens SearchDriverActivity
 * and, once the server reports a driver, RequestCareerInProgressActivity. Otherwise the main map
 * stays while the sync refreshes the specific-data date, and a geo link passed as ACTION_VIEW data
 * becomes the main map's destination. State is set through UsuarioBL and the app's own REST calls,
 * and every wait is a bounded poll over Host.run.
 */
package omsv.luxorservices.appclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import luxor.lansadex.library.entities.RequestCareer;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.fragments.MapPointerBaseFragment;
import omsv.luxorservices.appclient.request.RequestCareerInProgressActivity;
import omsv.luxorservices.appclient.request.SearchDriverActivity;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;
import omsv.luxorservices.appclient.rest.Taxi.RequestCareerRest;
import omsv.luxorservices.appclient.sesion.CambiarPasswordObligatoriaActivity;
import omsv.luxorservices.appclient.sesion.PerfilActivity;
import omsv.luxorservices.appclient.sesion.SplashActivity;
import omsv.luxorservices.appclient.utils.Const;
import omsv.luxorservices.appclient.verify_number.session.SendSmsSessionActivity;
import omsv.luxorservices.appclient.verify_number.session.VerifySmsSessionActivity;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A returning user started from the launcher: the main screen sends each stored state to its screen. */
public class StartRoutingTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The catalogue and the current ride, as the main screens fetch them. */
    private void sync(ClientInfo info) {
        // Runs the app's sync call with an empty onSuccess, because the tests only need what the
        // call stores; the callers poll the ride-type store or UsuarioBL afterwards.
        new GetClientSincroRest(app, info.getnClientId()) {
            @Override
            public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {
            }
        }.call(null);
    }

    private Activity start(Uri data) {
        // A null uri starts the app as the launcher does (ACTION_MAIN); any other uri is passed as
        // ACTION_VIEW data, as an opened link would be.
        return Host.launch(SplashActivity.class, new Intent(data == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW, data));
    }

    @Test
    public void pendingPhoneLoginOpensItsVerifyScreen() {
        start(null);
        // Walks the SMS login up to the verify screen so that a pending verification is left
        // stored.
        Host.runUntil(Const.WellcomeClass, 8000).findViewById(R.id.btn_iniciar_sesion).performClick();
        Activity send = Host.runUntil(SendSmsSessionActivity.class, 8000);
        ((EditText) send.findViewById(R.id.txt_phone_number)).setText("70000001");
        send.findViewById(R.id.btn_verify_number).performClick();
        Host.run(300);
        // The number is confirmed in a dialog tagged "ConfirmDialog" before the code is sent.
        Host.dialog("ConfirmDialog").findViewById(R.id.btn_aceptar).performClick();
        Host.runUntil(VerifySmsSessionActivity.class, 8000);

        start(null);
        Host.runUntil(VerifySmsSessionActivity.class, 8000);
        // Launching again must reach the verify screen, and Host.describe() must start with the
        // welcome class's simple name.
        assertTrue(Host.describe(), Host.describe().startsWith(Const.WellcomeClass.getSimpleName()));
    }

    @Test
    public void firstLoginForcesThePasswordChange() {
        ClientInfo info = signIn();
        // Only the first-login flag changes on an otherwise complete session.
        info.setbFirstLogin(true);
        UsuarioBL.setClientInfo(app, info);
        start(null);
        Host.runUntil(CambiarPasswordObligatoriaActivity.class, 8000);
    }

    @Test
    public void incompleteProfileOpensTheProfile() {
        ClientInfo info = signIn();
        // A missing phone is what makes the profile count as incomplete here.
        info.setsPhone(null);
        UsuarioBL.setClientInfo(app, info);
        start(null);
        Host.runUntil(PerfilActivity.class, 8000);
    }

    @Test
    public void storedRideOpensTheSearchThenTheRideInProgress() throws Exception {
        ClientInfo info = signIn();
        // Ride type 1, which the request below uses, arrives with the sync, so the loop waits for
        // it before requesting.
        sync(info);
        for (int i = 0; i < 80 && FactoryBL.getInstance(app).getReqCareerTypeBL().getReqCareerType(1) == null; i++) {
            Host.run(100);
        }
        RequestCareer ride = new RequestCareer();
        ride.setnRequestCareerTypeId((short) 1);
        ride.setnPaymentMethodId((short) 1);
        ride.setnOriginlat(-17.78);
        ride.setnOriginlng(-63.18);
        // The app's own request call stores the new ride in UsuarioBL, which is what the splash
        // screen routes on.
        new RequestCareerRest(app, ride).call(null);
        for (int i = 0; i < 80 && UsuarioBL.getRequestCareer(app) == null; i++) {
            Host.run(100);
        }
        long id = UsuarioBL.getRequestCareer(app).getnRequestCareerId();
        start(null);
        Host.runUntil(SearchDriverActivity.class, 8000);

        JsonObject accept = new JsonObject();
        accept.addProperty("requestId", id);
        // The server's control interface accepts the request, and a second sync brings the driver
        // into the stored ride. A non-null getsDriver is the signal that routing now goes to the
        // ride in progress.
        ReplacementServer.store().control("accept", accept);
        sync(info);
        for (int i = 0; i < 80 && UsuarioBL.getRequestCareer(app).getsDriver() == null; i++) {
            Host.run(100);
        }
        start(null);
        Host.runUntil(RequestCareerInProgressActivity.class, 8000);
    }

    @Test
    public void otherwiseTheSyncRunsAndTheMapStays() {
        signIn();
        // An old date marks the stored specific data as stale, so the sync should replace it; the
        // loop waits until the date no longer starts with "1990".
        UsuarioBL.setFechaDatosEspecificos(app, "1990-01-01T00:00:00");
        start(null);
        Host.runUntil(Const.MainClass, 8000);
        for (int i = 0; i < 80 && UsuarioBL.getFechaDatosEspecificos(app).startsWith("1990"); i++) {
            Host.run(100);
        }
        // An extra second lets a late redirect away from the main screen show up in the final
        // class check.
        Host.run(1000);
        assertTrue(UsuarioBL.getFechaDatosEspecificos(app), !UsuarioBL.getFechaDatosEspecificos(app).startsWith("1990"));
        assertEquals(Const.MainClass, Host.current().getClass());
    }

    @Test
    public void geoLinkBecomesTheDestination() throws Exception {
        signIn();
        // The point is given in the link's q parameter; the expected coordinates come from there,
        // not from the 0,0 part.
        start(Uri.parse("geo:0,0?q=-17.7901,-63.1702"));
        MainActivity main = Host.runUntil(MainActivity.class, 8000);
        MainMapTest.allowLocation();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(-17.78);
        here.setLongitude(-63.18);
        here.setAccuracy(5);
        here.setTime(System.currentTimeMillis());
        // The destination map fragment is a private field, so it is read by reflection.
        Field f = MainActivity.class.getDeclaredField("destinoPointerBaseFragment");
        f.setAccessible(true);
        MapPointerBaseFragment destinationMap = (MapPointerBaseFragment) f.get(main);
        LatLng destination = null;
        // Posts the same GPS fix on every step until the destination's middle pointer reports
        // latitude -17.7901, for at most 80 steps.
        for (int i = 0; i < 80 && (destination == null || destination.latitude != -17.7901); i++) {
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
            Host.run(100);
            destination = destinationMap.getMiddlePointer();
        }
        assertNotNull("destination set", destination);
        // The coordinates are doubles, so they are compared within 1e-6.
        assertEquals(-17.7901, destination.latitude, 1e-6);
        assertEquals(-63.1702, destination.longitude, 1e-6);
        assertTrue(Host.screenText().contains("SOLO ORIGEN"));
    }
}
