/*
 * Robolectric tests for MainActivity's toolbar mode switch and its navigation drawer; each signs
 * in and opens the screen with MainMapTest.openMain. The mode test calls onOptionsItemSelected
 * directly with the business and personal items. It then checks both the company flag read through
 * UsuarioBL and the title of the mode item. The drawer test clicks entries 0 to 7 in order through
 * entry, which reads the next activity start recorded by Robolectric's shadow application. It then
 * checks each resulting intent's target class, action, data or extras.
 */
package omsv.luxorservices.appclient;

import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import luxor.lansadex.library.TermsActivityCheck;
import omsv.luxorservices.appclient.address.AddressesActivity;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.career_hist.RequestCareerHistActivity;
import omsv.luxorservices.appclient.sesion.CambiarPasswordActivity;
import omsv.luxorservices.appclient.sesion.PerfilActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The default main screen's options menu (personal or company mode) and its drawer entries. */
public class MainMenuTest extends AppTest {

    @Test
    public void companyModeFromTheOptionsMenu() {
        signIn();
        MainActivity main = MainMapTest.openMain(new Intent());
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.appbar)).getMenu();
        // The mode item's title is what shows the current mode, so it is read after each switch.
        MenuItem mode = menu.findItem(R.id.action_cmp_psn);
        main.onOptionsItemSelected(menu.findItem(R.id.action_business));
        assertTrue(UsuarioBL.getCompanyInd(main));
        assertEquals("Empresa", mode.getTitle());
        main.onOptionsItemSelected(menu.findItem(R.id.action_personal));
        assertFalse(UsuarioBL.getCompanyInd(main));
        assertEquals("Persona", mode.getTitle());
    }

    /** Clicks the drawer entry at this position and returns what it starts (waiting for a server call if it makes one). */
    static Intent entry(MainActivity main, int position) throws InterruptedException {
        // Clearing first means the intent read below belongs only to this click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // those the host already followed
        ListView list = main.findViewById(R.id.lst_menu_items);
        list.performItemClick(list.getChildAt(position), position, position);
        // Polls for up to 8000 ms, idling the main looper 50 ms and sleeping 50 ms on each turn.
        // This lets a server call finish and post back. It returns null if nothing starts in time.
        long end = System.currentTimeMillis() + 8000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        return next;
    }

    @Test
    public void drawerEntriesStartTheirScreens() throws Exception {
        signIn();
        MainActivity main = MainMapTest.openMain(new Intent());
        assertEquals(PerfilActivity.class.getName(), entry(main, 0).getComponent().getClassName());
        Intent history = entry(main, 1);
        assertEquals(RequestCareerHistActivity.class.getName(), history.getComponent().getClassName());
        // The history entry must pass its records as a parcelable list extra under KEY_RECORDS.
        assertNotNull(history.getParcelableArrayListExtra("KEY_RECORDS"));
        assertEquals(CambiarPasswordActivity.class.getName(), entry(main, 2).getComponent().getClassName());
        assertEquals(AddressesActivity.class.getName(), entry(main, 3).getComponent().getClassName());
        Intent share = entry(main, 4);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("http"));
        // Entry 5 starts a send link whose data carries the configured phone number.
        assertTrue(entry(main, 5).getDataString().startsWith("https://api.whatsapp.com/send?phone=70000000"));
        // calling needs CALL_PHONE: without it the permission dialog shows, with it the call starts
        assertEquals(null, entry(main, 6));
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ic_phone_call"));
        Host.dialog("ic_phone_call").findViewById(R.id.btn_aceptar).performClick();
        Host.run(500);
        // The call intent is read from the last recorded item of Host.external, not from the
        // shadow application.
        Intent call = Host.external.get(Host.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:70000000", call.getDataString());
        Intent terms = entry(main, 7);
        assertEquals(TermsActivityCheck.class.getName(), terms.getComponent().getClassName());
        // The extra is read with a default of false, so only an explicit true passes.
        assertTrue(terms.getBooleanExtra(TermsActivityCheck.KEY_HIDE_ACCEPT, false));
    }
}
