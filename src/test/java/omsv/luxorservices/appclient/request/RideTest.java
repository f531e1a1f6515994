/*
 * Plays whole rides end to end. The client side is driven through the app's screens and dialogs.
 * The driver side goes through control(), which posts an action plus the current requestId to
 * ReplacementServer's store and returns its JSON reply; "state" reads what the server holds. The
 * helpers build on each other: openConfirm opens the main screen and then the confirm screen with
 * a fixed origin and destination. requestRide signs in, presses request and records requestId from
 * the stored ride. acceptedRide has the server accept the ride and waits for the ride-in-progress
 * screen. The remaining helpers find views by form-field id, text or type and wait for dialogs, so
 * tests can reach popups that have no fixed ids.
 */
package omsv.luxorservices.appclient.request;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.appconfig.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.List;

import luxor.ccgepm.library.fieldForm.FieldLabel;
import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.MainMapTest;
import omsv.luxorservices.appclient.address.AddressesActivity;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.ReqCareerTypeBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.career_hist.RequestCareerHistActivity;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.request.fragments.DialogDriverInfo;
import omsv.luxorservices.appclient.request.fragments.DialogFinishCareer;
import omsv.luxorservices.appclient.request.fragments.DialogMovilLlegado;
import omsv.luxorservices.appclient.request.fragments.DialogPickMotive;
import omsv.luxorservices.appclient.request.fragments.DialogoInputMessage;
import omsv.luxorservices.appclient.utils.Const;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Request a ride, wait for a driver, follow it, rate it and see it in the history; the driver side plays through the server's control interface. */
public class RideTest extends AppTest {

    /**
     * The server id of the ride under test. control sends it with every action, so it must be set
     * from the stored ride before the first control call; until then it is 0.
     */
    private long requestId;

    private static Address address(double lat, double lng, String text) {
        Address a = new Address();
        a.setNLat(lat);
        a.setNLng(lng);
        a.setSDescript(text);
        return a;
    }

    /** Signs in, opens the main screen (which syncs and registers the push token) and starts the confirm screen as the main screen does. */
    private Activity openConfirm() {
        Activity main = Host.launch(Const.MainClass, new Intent(Intent.ACTION_MAIN));
        // The 3 s run lets the main screen's start-up calls finish before the confirm screen opens
        // on top of it.
        Host.run(3000);
        Intent intent = new Intent(main, Const.ConfirmRequestCareerClass);
        // Ride type 1 goes as a long extra, and origin and destination as Address extras. The
        // origin latitude here is -17.7712.
        intent.putExtra("RequestCareerTypeId", 1L);
        intent.putExtra("ORIGEN", address(-17.7712, -63.1905, "Calle Independencia 455"));
        intent.putExtra("DESTINO", address(-17.78335, -63.1821, "Plaza 24 de Septiembre"));
        main.startActivity(intent);
        Activity confirm = Host.runUntil(Const.ConfirmRequestCareerClass, 5000);
        // A further 1.5 s lets the confirm screen finish loading before callers read its form and
        // fare.
        Host.run(1500);
        return confirm;
    }

    private SearchDriverActivity requestRide() {
        signIn();
        openConfirm().findViewById(R.id.btn_solicitar_taxi).performClick();
        SearchDriverActivity search = Host.runUntil(SearchDriverActivity.class, 8000);
        // The id comes from the ride the app stored after the request, not from the screen.
        requestId = UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()).getnRequestCareerId();
        return search;
    }

    private RequestCareerInProgressActivity acceptedRide() {
        requestRide();
        control("accept");
        // Acceptance can take a while to reach the app, hence the 15 s limit.
        return Host.runUntil(RequestCareerInProgressActivity.class, 15000);
    }

    private JsonObject control(String action, String... kv) {
        JsonObject b = new JsonObject();
        b.addProperty("requestId", requestId);
        // Extra properties come as flat key/value pairs, so kv must have even length; an odd count
        // throws ArrayIndexOutOfBoundsException at the last key. For example ("position", "lat",
        // "-17.775", "lng", "-63.187") adds lat and lng as string properties.
        for (int i = 0; i < kv.length; i += 2) {
            b.addProperty(kv[i], kv[i + 1]);
        }
        return ReplacementServer.store().control(action, b);
    }

    @SuppressWarnings("unchecked")
    private static <T extends DialogFragment> T waitDialog(Class<T> cls, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Activity a = Host.run(200);
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    return (T) f;
                }
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + Host.describe() + "\n" + Host.screenText());
    }

    private static View field(View v, long fieldFormId) {
        // Depth-first search for the view tagged with a FieldLabel of the given form-field id. The
        // first match in child order wins, and null means none.
        if (v.getTag() instanceof FieldLabel && ((FieldLabel) v.getTag()).getFieldFormId() == fieldFormId) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = field(((ViewGroup) v).getChildAt(i), fieldFormId);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean clickText(View v, String text) {
        // Only a shown TextView whose text equals the given text exactly is clicked. A match whose
        // performClick returns false lets the search go on to later siblings.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static void clickInDialogs(String text) {
        // Searches the decor view of each dialog fragment of the current activity and stops at the
        // first successful click. If no dialog has the text, it fails.
        for (Fragment f : ((FragmentActivity) Host.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && clickText(((DialogFragment) f).getDialog().getWindow().getDecorView(), text)) {
                return;
            }
        }
        throw new AssertionError("no " + text + " in a dialog");
    }

    private static ListView list(View v) {
        // Depth-first search for the first ListView, or null if there is none.
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    /** Picks an entry of the popup menu on screen (androidx's PopupMenu shows a list in a PopupWindow). */
    private static void chooseOption(String title) {
        Host.run(300);
        // After a short run lets the popup open, the latest popup window's content is searched for
        // its list, whose adapter items are MenuItems.
        ListView items = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            MenuItem item = (MenuItem) items.getAdapter().getItem(i);
            if (item != null && title.contentEquals(item.getTitle())) {
                items.performItemClick(items.getChildAt(i), i, items.getAdapter().getItemId(i));
                Host.run(300);
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    @Test
    public void rideFromRequestToRatingAndHistory() {
        RequestCareerInProgressActivity ride = acceptedRide();
        // Accepted rides show this title on the in-progress screen.
        assertTrue(Host.screenText().contains("SOLICITUD EN CURSO"));
        assertEquals("the push token is stored", FirebaseMessaging.getInstance().getToken().getResult(),
                FactoryBL.getInstance(ride).getConfiguracionBL().getPushId());
        // The ride's FormValues on the server must hold field 102; the trailing comma in the match
        // keeps an id such as 1020 from counting.
        assertTrue("the form values reach the server", control("state").getAsJsonArray("FormValues").toString().contains("\"nFieldForm\":102,"));

        control("arrive");
        // The arrival dialog must be accepted before boarding and positions are posted.
        DialogMovilLlegado arrived = waitDialog(DialogMovilLlegado.class, 15000);
        arrived.getDialog().findViewById(R.id.btn_aceptar).performClick();
        control("board");
        // Two positions after boarding give the app a distance to price the live fare from.
        control("position", "lat", "-17.775", "lng", "-63.187");
        control("position", "lat", "-17.779", "lng", "-63.184");
        TextView fare = ride.findViewById(R.id.lbl_costo_carrera);
        long end = System.currentTimeMillis() + 25000;
        // The fare label counts as live once it starts with the currency prefix "Bs "; the wait is
        // bounded at 25 s.
        while (!fare.getText().toString().startsWith("Bs ") && System.currentTimeMillis() < end) {
            Host.run(200);
        }
        assertTrue("live fare: " + fare.getText(), fare.getText().toString().startsWith("Bs "));
        control("finish");
        DialogFinishCareer finish = waitDialog(DialogFinishCareer.class, 15000);
        ((RatingBar) finish.getDialog().findViewById(R.id.ratingBar)).setRating(4);
        finish.getDialog().findViewById(R.id.btn_aceptar).performClick();
        Activity main = Host.runUntil(Const.MainClass, 8000);
        assertEquals(4, control("state").getAsJsonObject("Career").getAsJsonObject("RankingClient").get("nRating").getAsInt());

        ((ListView) main.findViewById(R.id.lst_menu_items)).performItemClick(null, 1, 0);
        RequestCareerHistActivity hist = Host.runUntil(RequestCareerHistActivity.class, 8000);
        Host.run(1000);
        assertEquals(1, ((RecyclerView) hist.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertTrue(Host.screenText().contains("Finalizada con éxito"));
    }

    @Test
    public void originFromSavedPlacesAndDestinationRemoved() {
        signIn();
        Activity confirm = openConfirm();
        confirm.findViewById(R.id.btn_acciones_origen).performClick();
        chooseOption("Elegir de mis lugares");
        AddressesActivity places = Host.runUntil(AddressesActivity.class, 5000);
        Host.run(300);
        ListView list = places.findViewById(R.id.lst_addresses);
        // The row whose alias is "Oficina" is found by scanning adapter items, so the test does
        // not depend on row order; Oficina must be in the list.
        int office = 0;
        while (!"Oficina".equals(((Address) list.getAdapter().getItem(office)).getSAlias())) {
            office++;
        }
        list.performItemClick(null, office, 0);
        Host.runUntil(Const.ConfirmRequestCareerClass, 5000);
        Host.run(1000);
        assertEquals("Av. San Martín, Equipetrol", ((TextView) confirm.findViewById(R.id.txt_direccion_origen)).getText().toString());

        // The fare on card 0 with the destination, kept to compare with the fare after removal.
        double routed = MainMapTest.cardFare(confirm, 0);
        confirm.findViewById(R.id.btn_add_destino).performClick();
        chooseOption("Quitar destino");
        assertTrue(!confirm.findViewById(R.id.txt_direccion_destino).isShown());
        // the destination's pin leaves the map and the fare is the one without a destination
        assertNull(MainMapTest.markerAt(ReflectionHelpers.getField(confirm, "googleMap"), new LatLng(-17.78335, -63.1821)));
        // Without a destination the fare must be lower than the routed one.
        assertTrue(MainMapTest.cardFare(confirm, 0) < routed);
        confirm.findViewById(R.id.btn_solicitar_taxi).performClick();
        Host.runUntil(SearchDriverActivity.class, 8000);
        requestId = UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()).getnRequestCareerId();
        JsonObject ride = control("state");
        // The origin sent is the saved place's latitude, -17.7647, not the -17.7712 that
        // openConfirm passed.
        assertEquals(-17.7647, ride.get("nOriginlat").getAsDouble(), 1e-6);
        assertEquals(0, ride.getAsJsonArray("DestRequestCareer").size());
    }

    @Test
    public void companyCodeRequiredAndCouponByQr() {
        signIn();
        Activity confirm = openConfirm();
        // Choosing the business option, as the toolbar menu would, makes the company code
        // required.
        confirm.onOptionsItemSelected(new RoboMenuItem(R.id.action_business));
        confirm.findViewById(R.id.btn_solicitar_taxi).performClick();
        Host.run(500);
        assertEquals("Ingrese el campo Código de compañia.", ((TextView) confirm.findViewById(R.id.txt_company_code)).getError().toString());
        assertTrue(Host.current() == confirm);

        ((TextView) confirm.findViewById(R.id.txt_company_code)).setText("EMP01");
        confirm.findViewById(R.id.btn_coupon_qr).performClick();
        Host.run(300);
        // The scan request is the last intent recorded in Host.external.
        Intent scan = Host.external.get(Host.external.size() - 1);
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // The scanned text comes back with spaces around it; the coupon field must show it
        // trimmed.
        shadowOf(confirm).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", " BIENVENIDA "));
        Host.run(1000);
        assertEquals("BIENVENIDA", ((TextView) confirm.findViewById(R.id.txt_coupon)).getText().toString());

        confirm.findViewById(R.id.btn_solicitar_taxi).performClick();
        Host.runUntil(SearchDriverActivity.class, 8000);
        requestId = UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()).getnRequestCareerId();
        JsonObject ride = control("state");
        assertEquals("EMP01", ride.getAsJsonObject("Company").get("sCode").getAsString());
        // The server must receive the company code and exactly one coupon.
        assertEquals(1, ride.getAsJsonArray("RequestCareerCoupon").size());
    }

    @Test
    public void rideTypeWithRedirectOpensWhatsApp() {
        signIn();
        Activity main = Host.launch(Const.MainClass, new Intent(Intent.ACTION_MAIN));
        Host.run(3000);
        // The seed has no redirecting type: the stored one gets a redirect (greenDAO hands the screen the same entity).
        ReqCareerTypeBL types = FactoryBL.getInstance(RuntimeEnvironment.getApplication()).getReqCareerTypeBL();
        List<ReqCareerType> list = types.getReqCareerTypes();
        // A redirect on the first stored type makes the request button open a link instead of the
        // confirm screen.
        list.get(0).setSUrlRedirect("https://wa.me/59170000000");
        types.insertReplace(list);
        main.findViewById(R.id.btn_solicitar_umovil).performClick();
        Host.run(500);
        assertTrue(Host.describe(), Host.current() == main);
        Intent whatsApp = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertTrue(whatsApp.getDataString(), whatsApp.getDataString().startsWith("https://api.whatsapp.com/send?phone="));
        // The WhatsApp message text must name the signed-in client.
        assertTrue(whatsApp.getData().getQueryParameter("text").contains("Cliente: Demo Cliente"));
    }

    @Test
    public void driverCancelsTheRide() {
        acceptedRide();
        // The driver's cancel text must reach the screen before its dialog is accepted.
        control("cancel", "text", "Se pinchó una llanta");
        long end = System.currentTimeMillis() + 15000;
        while (!Host.screenText().contains("Se pinchó una llanta") && System.currentTimeMillis() < end) {
            Host.run(200);
        }
        assertTrue(Host.screenText().contains("Se pinchó una llanta"));
        clickInDialogs("Aceptar");
        Host.runUntil(Const.MainClass, 5000);
    }

    @Test
    public void cancelWhileSearchingWithAnotherMotive() {
        SearchDriverActivity search = requestRide();
        assertTrue(Host.screenText().contains("BUSCANDO CONDUCTORES"));
        search.findViewById(R.id.btn_cancelar).performClick();
        DialogPickMotive pick = waitDialog(DialogPickMotive.class, 3000);
        ListView motives = pick.getDialog().findViewById(R.id.lst_motivos);
        // The last motive in the list is the "other" one, which needs typed text before it can be
        // sent.
        int other = motives.getCount() - 1;
        motives.performItemClick(motives.getChildAt(other), other, 0);
        pick.getDialog().findViewById(R.id.btn_enviar).performClick();
        Host.run(300);
        assertTrue("'other' needs its text", Host.screenText().contains(pick.getString(R.string.motive_required)));

        ((EditText) pick.getDialog().findViewById(R.id.txt_otro)).setText("Me equivoqué de dirección");
        pick.getDialog().findViewById(R.id.btn_enviar).performClick();
        Host.runUntil(Const.MainClass, 8000);
        JsonObject ride = control("state");
        // The server keeps the typed motive, and the app clears its stored ride.
        assertEquals(5, ride.get("nState").getAsInt());
        assertEquals("Me equivoqué de dirección", ride.get("sCancelMotive").getAsString());
        assertNull(UsuarioBL.getRequestCareer(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void messagesAndDriverInfoDuringTheRide() {
        RequestCareerInProgressActivity ride = acceptedRide();
        ride.findViewById(R.id.img_info).performClick();
        DialogDriverInfo info = waitDialog(DialogDriverInfo.class, 3000);
        // The driver name shown in the info dialog is read from the server state, so it is not
        // fixed in the test.
        String driver = control("state").get("sDriver").getAsString();
        assertTrue(Host.screenText().contains(driver));
        info.getDialog().findViewById(R.id.btn_aceptar).performClick();

        ride.findViewById(R.id.btn_options).performClick();
        // A text message opens an smsto: intent with the driver's phone from the server.
        chooseOption("Mensaje de texto");
        assertEquals("smsto:" + control("state").getAsJsonObject("DriverInfo").get("sPhone").getAsString(),
                Host.external.get(Host.external.size() - 1).getDataString());
        ride.findViewById(R.id.btn_options).performClick();
        chooseOption("Llamar al conductor");
        // Calling asks for confirmation in a dialog tagged "ic_phone_call" before the tel: intent
        // is sent.
        Host.dialog("ic_phone_call").findViewById(R.id.btn_aceptar).performClick();
        Host.run(500);
        assertEquals("tel:" + control("state").getAsJsonObject("DriverInfo").get("sPhone").getAsString(),
                Host.external.get(Host.external.size() - 1).getDataString());
        ride.findViewById(R.id.btn_options).performClick();
        // Quick messages open a second popup: "Ya salgo" is sent at once, while "Otro" opens an
        // input dialog.
        chooseOption("Mensajes rápidos");
        chooseOption("Ya salgo");
        Host.run(1500);
        ride.findViewById(R.id.btn_options).performClick();
        chooseOption("Mensajes rápidos");
        chooseOption("Otro");
        DialogoInputMessage input = waitDialog(DialogoInputMessage.class, 3000);
        ((TextView) input.getDialog().findViewById(R.id.txt_input)).setText("Estoy con camisa roja");
        input.getDialog().findViewById(R.id.btn_aceptar).performClick();
        Host.run(1500);
        StringBuilder sent = new StringBuilder();
        // Joins the server's messages with '|', so the expected string ends with a '|'.
        for (JsonElement m : control("state").getAsJsonArray("messages")) {
            sent.append(m.getAsJsonObject().get("sMessage").getAsString()).append('|');
        }
        assertEquals("Ya salgo|Estoy con camisa roja|", sent.toString());

        // A message from the driver must appear on the open ride screen.
        control("message", "text", "Llego en 2 minutos");
        long end = System.currentTimeMillis() + 15000;
        while (!Host.screenText().contains("Llego en 2 minutos") && System.currentTimeMillis() < end) {
            Host.run(200);
        }
        assertTrue(Host.screenText().contains("Llego en 2 minutos"));

        // Host.reset() comes before the message so that, as the assertion message says, it arrives
        // with no screen open and must be posted as a notification.
        Host.reset();
        control("message", "text", "Estoy afuera");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        end = System.currentTimeMillis() + 15000;
        while (shadowOf(notifications).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            Host.run(200);
        }
        assertEquals("with no screen open the push is posted", "Estoy afuera",
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void requestFormRules() {
        signIn();
        Activity confirm = openConfirm();
        View form = confirm.findViewById(R.id.ly_form_container);
        // Form fields 101 to 104 are a spinner, a count, a computed surcharge and a date; field
        // 102 starts at "0".
        Spinner luggage = (Spinner) field(form, 101);
        EditText count = (EditText) field(form, 102);
        EditText surcharge = (EditText) field(form, 103);
        assertEquals("0", count.getText().toString());

        // Selecting spinner option 2 sets the count to 2 through its default relations, and the
        // surcharge script turns that into 10.
        luggage.setSelection(2);
        Host.run(500);
        assertEquals("a spinner option fills its default relations", "2", count.getText().toString());
        assertEquals("the computed field runs its script", "10", surcharge.getText().toString());

        field(form, 104).performClick();
        Host.run(500);
        // Pressing OK without changing the date accepts the picker's preselected day; the
        // assertion expects today, formatted by Utils.getDate.
        Dialog picker = Host.dialog("FieldInputDate");
        picker.findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        Host.run(300);
        assertEquals("the date field takes the picked day", Utils.getDate(new Date()), ((EditText) field(form, 104)).getText().toString());

        // Emptying the required count blocks the request: the error names the field and the
        // confirm screen stays.
        count.setText("");
        confirm.findViewById(R.id.btn_solicitar_taxi).performClick();
        Host.run(500);
        assertTrue(Host.screenText().contains("El campo \"Cantidad de bultos\" es requerido"));
        assertTrue(Host.current() == confirm);
    }
}
