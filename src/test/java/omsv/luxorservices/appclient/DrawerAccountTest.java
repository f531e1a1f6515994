/*
 * Drives the main screen's drawer after a real sign-in against the replacement server. The first
 * test changes the password, first giving a wrong current one and then the right one. The second
 * logs out. menu finds an entry by its code rather than by its position, and each test checks the
 * effect through the server or the local tables, not the screen alone.
 */
package omsv.luxorservices.appclient;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import luxor.lansadex.library.entidades.Menu;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.sesion.CambiarPasswordActivity;
import omsv.luxorservices.appclient.sesion.WellcomeActivitySuperTaxi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J7 (voluntary change) and J19 (log out), from the main screen's drawer. */
public class DrawerAccountTest extends AppTest {

    private MainActivity openMain() {
        signIn();
        return MainMapTest.openMain(new Intent());
    }

    private static void menu(MainActivity main, int code) {
        ListView list = main.findViewById(R.id.lst_menu_items);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items that aren't Menu entries are skipped; the click goes through the list, with a
            // null view, at the entry's position.
            if (list.getAdapter().getItem(i) instanceof Menu && ((Menu) list.getAdapter().getItem(i)).getCodigo() == code) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu entry " + code);
    }

    @Test
    public void changesThePassword() {
        MainActivity main = openMain();
        menu(main, MainActivity.MENU_CAMBIAR_CONTRASENA);
        CambiarPasswordActivity change = Host.runUntil(CambiarPasswordActivity.class, 5000);
        ((TextView) change.findViewById(R.id.txt_pass)).setText("otra99");
        ((TextView) change.findViewById(R.id.txt_nueva_password)).setText("nueva1");
        ((TextView) change.findViewById(R.id.txt_confirmar_pass)).setText("nueva1");
        change.findViewById(R.id.btn_aceptar).performClick();
        Host.run(1500);
        // The server refuses otra99, since the seeded password is demo123, so an error dialog
        // shows.
        assertTrue(Host.screenText(), Host.screenText().contains("La contraseña actual no es correcta."));

        Host.dialogView(R.id.btn_aceptar).performClick();
        ((TextView) change.findViewById(R.id.txt_pass)).setText("demo123");
        change.findViewById(R.id.btn_aceptar).performClick();
        Host.runUntil(MainActivity.class, 8000);
        // Dropping the stored session makes signIn wait for a new one, which arrives only if
        // nueva1 now signs in.
        UsuarioBL.setClientInfo(main, null);
        signIn("demo@example.com", "nueva1");
    }

    @Test
    public void logsOutAndEmptiesTheLocalPlaces() {
        MainActivity main = openMain();
        FactoryBL data = FactoryBL.getInstance(RuntimeEnvironment.getApplication());
        long end = System.currentTimeMillis() + 10000;
        // Waits, up to 10 s, for the favourite drivers to arrive after sign-in, so that the
        // log-out below has something to delete.
        while (data.getFavoriteDriverBL().getDefaultDao().count() == 0 && System.currentTimeMillis() < end) {
            Host.run(100);
        }
        assertTrue(data.getAddressBL().getDefaultDao().count() > 0);
        menu(main, MainActivity.MENU_CERRAR_SESION);
        // Lets the confirmation dialog open before its accept button is looked up.
        Host.run(300);
        Host.dialogView(R.id.btn_aceptar).performClick();
        Host.runUntil(WellcomeActivitySuperTaxi.class, 5000);
        assertNull(UsuarioBL.getClientInfo(main));
        assertEquals(0, data.getAddressBL().getDefaultDao().count());
        assertEquals(0, data.getFavoriteDriverBL().getDefaultDao().count());
    }
}
