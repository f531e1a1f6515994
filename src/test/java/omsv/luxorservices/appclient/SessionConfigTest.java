/*
 * Runs the app from SplashActivity through Host and checks the stored session against the shared
 * configuration that config() reads from GlobalAppSTLib. A stored session with an altered token
 * must raise exactly one "onErrorLogico" alert; accepting it returns to the welcome screen with
 * the session cleared. Launching fills the configuration's service URL and share text from the
 * server. ConfigActivity lists at least twelve settings, saves an edited call-centre number and
 * resets it. Results arrive asynchronously, so each wait is a poll with a bounded number of
 * Host.run steps.
 */
package omsv.luxorservices.appclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import luxor.lansadex.library.ConfigSTLib;
import luxor.lansadex.library.GlobalAppSTLib;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.sesion.SplashActivity;
import omsv.luxorservices.appclient.utils.Const;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Session expiry on a session screen, the remote configuration and its settings screen. */
public class SessionConfigTest extends AppTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Fetched on every call instead of being kept in a field, so each check sees whatever instance
     * GlobalAppSTLib holds at that moment; the cast gives access to the typed getters.
     */
    private static ConfigSTLib config() {
        return (ConfigSTLib) GlobalAppSTLib.getInstance().getConfiguracionBLInstance();
    }

    @Test
    public void expiredSessionAlertsOnceThenReturnsToWelcome() {
        ClientInfo info = signIn();
        // Swaps the signed-in token for one the server did not issue; storing the altered info is
        // what the splash screen then picks up.
        info.setsToken("a-token-the-server-never-gave");
        UsuarioBL.setClientInfo(app, info);
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity main = Host.runUntil(Const.MainClass, 8000);
        // Waits up to 80 steps of 100 ms for the alert. The extra 1.5 s afterwards lets any second
        // alert from a later failing call appear before the count.
        for (int i = 0; i < 80 && Host.dialog("onErrorLogico") == null; i++) {
            Host.run(100);
        }
        Host.run(1500);
        // Counts fragments tagged "onErrorLogico"; exactly one shows that repeated expiry errors
        // do not stack dialogs.
        int alerts = 0;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            alerts += "onErrorLogico".equals(f.getTag()) ? 1 : 0;
        }
        assertEquals(1, alerts);
        assertTrue(Host.screenText(), Host.screenText().contains("expirado"));
        Host.dialog("onErrorLogico").findViewById(R.id.btn_aceptar).performClick();
        Host.runUntil(Const.WellcomeClass, 8000);
        // Accepting the alert clears the stored session, so getClientInfo returns null.
        assertNull(UsuarioBL.getClientInfo(app));
    }

    @Test
    public void registeredDeviceTakesTheServersSettings() {
        // The URL is empty before launch, and the loop below treats emptiness as "not received
        // yet".
        assertEquals("", config().getUrlSwOmniServTaxi());
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Host.runUntil(Const.WellcomeClass, 8000);
        for (int i = 0; i < 80 && config().getUrlSwOmniServTaxi().isEmpty(); i++) {
            Host.run(100);
        }
        assertEquals("http://localhost:8089/api", config().getUrlSwOmniServTaxi());
        assertEquals("Viaja seguro con nosotros", config().getTextoCompartir());
    }

    @Test
    public void settingsScreenListsSavesAndResets() {
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity welcome = Host.runUntil(Const.WellcomeClass, 8000);
        for (int i = 0; i < 80 && config().getUrlSwOmniServTaxi().isEmpty(); i++) {
            Host.run(100);
        }
        // Checks that the manifest resolves ConfigActivity before starting it, so a missing
        // declaration fails at this assertion.
        assertNotNull(app.getPackageManager().resolveActivity(new Intent(app, ConfigActivity.class), 0));
        welcome.startActivity(new Intent(welcome, ConfigActivity.class));
        ConfigActivity settings = Host.runUntil(ConfigActivity.class, 8000);
        ListView list = settings.findViewById(R.id.lst_urls);
        EditText callCentre = null;
        // Rows are built through the adapter rather than read as ListView children, so rows off
        // screen are reached too. The call-centre field is recognised by its hint, which holds the
        // setting key.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            EditText value = item.findViewById(com.brirolin.appconfig.R.id.txt_value);
            if ("key_callCenterNumber".equals(String.valueOf(value.getHint()))) {
                callCentre = value;
            }
        }
        assertTrue("settings listed: " + list.getAdapter().getCount(), list.getAdapter().getCount() >= 12);
        callCentre.setText("71112222");
        settings.findViewById(R.id.btn_guardar).performClick();
        // Saving closes the settings screen and returns to the welcome screen.
        Host.runUntil(Const.WellcomeClass, 8000);
        assertEquals("71112222", config().getCallCenterNumber());

        Host.current().startActivity(new Intent(Host.current(), ConfigActivity.class));
        settings = Host.runUntil(ConfigActivity.class, 8000);
        // Reset asks for confirmation in a dialog tagged "btn_resetear"; the 300 ms run lets it
        // appear before it is looked up.
        settings.findViewById(R.id.btn_resetear).performClick();
        Host.run(300);
        Host.dialog("btn_resetear").findViewById(R.id.btn_aceptar).performClick();
        Host.runUntil(Const.WellcomeClass, 8000);
        // The reset value "70000000" may only appear after the welcome screen is back, hence the
        // bounded poll.
        for (int i = 0; i < 80 && !"70000000".equals(config().getCallCenterNumber()); i++) {
            Host.run(100);
        }
        assertEquals("70000000", config().getCallCenterNumber());
    }
}
