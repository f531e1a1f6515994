/*
 * Exercises the saved-places screens against the server. AddressActivity creates and edits a
 * place, and AddressesActivity lists places, selects several and deletes them.
 * ConfirmReqCareerFormsActivity picks a saved place as the origin, or warns when none are left.
 * Every test starts from the sync in syncPlaces, which must leave exactly two places. places()
 * flattens each stored Address into an alias|description|number|type string, so assertions compare
 * whole records. Waits poll the address store or the screen text in bounded steps.
 */
package omsv.luxorservices.appclient.address;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.entities.RequestCareer;
import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.Address;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.request.ConfirmReqCareerFormsActivity;
import omsv.luxorservices.appclient.rest.Taxi.GetClientSincroRest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Saved places: create, edit, delete and pick, through the two screens and the replacement server. */
public class AddressScreensTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Signs in and runs the app's sync, which brings the client's places and the place types. */
    @Before
    public void syncPlaces() {
        ClientInfo info = signIn();
        // A one-element array lets the anonymous callback set the flag, because a captured local
        // must be effectively final.
        final boolean[] done = {false};
        new GetClientSincroRest(app, info.getnClientId()) {
            @Override
            public void onSuccess(ClientInfo clientInfo, RequestCareer requestCareer) {
                done[0] = true;
            }
        }.call();
        for (int i = 0; i < 80 && !done[0]; i++) {
            Host.run(100);
        }
        // The signed-in account starts with two places, and the tests below count from that.
        assertEquals(2, places().size());
    }

    private List<String> places() {
        List<String> out = new ArrayList<>();
        for (Address a : FactoryBL.getInstance(app).getAddressBL().getAddresses()) {
            // For example, a place named Gimnasio at Calle Sucre 12, number 12, of type Otro
            // becomes "Gimnasio|Calle Sucre 12|12|Otro".
            out.add(a.getSAlias() + "|" + a.getSDescript() + "|" + a.getSNro() + "|" + a.getSClientAddressType());
        }
        return out;
    }

    /**
     * Polls until the store holds exactly count places, for at most 80 steps. It then returns the
     * list as it stands, so the caller's assertion still decides.
     */
    private List<String> waitForPlaces(int count) {
        for (int i = 0; i < 80 && places().size() != count; i++) {
            Host.run(100);
        }
        return places();
    }

    private static void type(AddressActivity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** A new place as the main screen's "action_address" opens it: only the map centre is set. */
    private AddressActivity newPlace(double lat, double lng) {
        Address centre = new Address();
        centre.setNLat(lat);
        centre.setNLng(lng);
        // Only the map centre travels in the ADDRESS extra, so every text field starts empty.
        return (AddressActivity) Host.launch(AddressActivity.class,
                new Intent(app, AddressActivity.class).putExtra(AddressActivity.ADDRESS, centre));
    }

    @Test
    public void createsAPlaceAtTheMapCentre() {
        AddressActivity screen = newPlace(-17.7833, -63.1821);
        type(screen, R.id.txt_alias, "Gimnasio");
        type(screen, R.id.txt_direccion, "Calle Sucre 12");
        type(screen, R.id.txt_nro, "12");
        ((Spinner) screen.findViewById(R.id.spn_tipo)).setSelection(2);
        screen.findViewById(R.id.btn_guardar).performClick();

        assertTrue(waitForPlaces(3).contains("Gimnasio|Calle Sucre 12|12|Otro"));
        // After a successful save the screen closes itself.
        assertTrue(screen.isFinishing() || screen.isDestroyed());
    }

    @Test
    public void aPlaceWithoutNameIsNotSentAndTheServersRefusalIsShown() {
        // A place at 0,0 passes the local check once it has a name, but the server refuses it, as
        // the second half shows.
        AddressActivity screen = newPlace(0, 0);
        type(screen, R.id.txt_direccion, "Calle Sucre 12");
        screen.findViewById(R.id.btn_guardar).performClick();
        // String.valueOf turns a missing error into "null", so the assertion fails with a readable
        // value.
        assertEquals("Ingrese el campo Nombre.", String.valueOf(((TextView) screen.findViewById(R.id.txt_alias)).getError()));

        type(screen, R.id.txt_alias, "Gimnasio");
        screen.findViewById(R.id.btn_guardar).performClick();
        for (int i = 0; i < 80 && !Host.screenText().contains("no tiene ubicación"); i++) {
            Host.run(100);
        }
        assertTrue(Host.screenText(), Host.screenText().contains("La dirección no tiene ubicación."));
        // After the refusal the screen stays open and the store still holds only the two places.
        assertSame(screen, Host.current());
        assertEquals(2, places().size());
    }

    @Test
    public void editsAPlaceFromTheList() {
        AddressesActivity list = (AddressesActivity) Host.launch(AddressesActivity.class, new Intent(app, AddressesActivity.class));
        ListView rows = list.findViewById(R.id.lst_addresses);
        assertEquals(2, rows.getCount());
        // Row 1 is "Oficina". performItemClick gets the child view, position and id, as a real tap
        // would supply them.
        rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
        AddressActivity edit = Host.runUntil(AddressActivity.class, 8000);
        assertEquals("Oficina", ((TextView) edit.findViewById(R.id.txt_alias)).getText().toString());
        type(edit, R.id.txt_alias, "Oficina nueva");
        edit.findViewById(R.id.btn_guardar).performClick();

        // Saving an edit returns to the list, which must show the new name.
        Host.runUntil(AddressesActivity.class, 10000);
        assertTrue(places().toString(), places().contains("Oficina nueva|Av. San Martín, Equipetrol|1800|Trabajo"));
        assertTrue(Host.screenText().contains("Oficina nueva"));
    }

    @Test
    public void deletesSeveralSelectedPlaces() {
        AddressesActivity list = (AddressesActivity) Host.launch(AddressesActivity.class, new Intent(app, AddressesActivity.class));
        ListView rows = list.findViewById(R.id.lst_addresses);
        for (int i = 0; i < 2; i++) {
            // Calling the long-click listener directly on both rows selects both and shows the
            // delete button.
            rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(i), i, rows.getItemIdAtPosition(i));
        }
        View eliminar = list.findViewById(R.id.btn_eliminar);
        assertEquals(View.VISIBLE, eliminar.getVisibility());
        eliminar.performClick();

        assertEquals(0, waitForPlaces(0).size());
        // The list view updates after the store, so a short run comes before the row count.
        Host.run(300);
        assertEquals(0, rows.getCount());

        // The confirm screen reads the same table: with no place left it warns instead of opening the list.
        ConfirmReqCareerFormsActivity confirm = confirmScreen();
        confirm.accionListarSitiosOrigen();
        Host.run(500);
        // Staying on the confirm screen shows that no list was opened.
        assertSame(confirm, Host.current());
        assertTrue(Host.screenText(), Host.screenText().contains("Ud. no tiene sitios registrados."));
    }

    /** The confirm screen as the main screen opens it, with the map centre as the origin. */
    private ConfirmReqCareerFormsActivity confirmScreen() {
        Address centre = new Address();
        centre.setNLat(-17.7833);
        centre.setNLng(-63.1821);
        // The extras match what the confirm screen is opened with: the origin as "ORIGEN" and ride
        // type 1 as a long.
        return (ConfirmReqCareerFormsActivity) Host.launch(ConfirmReqCareerFormsActivity.class,
                new Intent(app, ConfirmReqCareerFormsActivity.class).putExtra("ORIGEN", centre).putExtra("RequestCareerTypeId", 1L));
    }

    @Test
    public void picksASavedPlaceAsTheOrigin() {
        ConfirmReqCareerFormsActivity confirm = confirmScreen();
        confirm.accionListarSitiosOrigen();
        AddressesActivity list = Host.runUntil(AddressesActivity.class, 8000);
        ListView rows = list.findViewById(R.id.lst_addresses);
        // Picking the first row returns to the confirm screen, which must then show that place's
        // address.
        rows.performItemClick(rows.getChildAt(0), 0, rows.getItemIdAtPosition(0));

        Host.runUntil(ConfirmReqCareerFormsActivity.class, 8000);
        assertTrue(Host.screenText(), Host.screenText().contains("Calle Independencia 455"));
    }
}
