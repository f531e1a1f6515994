/*
 * Walks the e-mail account screens through the Host helpers against the replacement server: login
 * from the welcome screen, registration, and password recovery. Each test types into fields by id,
 * clicks, lets Host run until a given activity appears, and then checks the stored client info or
 * the text on screen. The recovery test reads the temporary password from the server's outbox. It
 * then follows that password through the forced change, including a relaunch of the main screen
 * before the change is made.
 */
package omsv.luxorservices.appclient.sesion;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.MainActivity;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.verify_number.PhoneSignInTest;
import omsv.luxorservices.appclient.verify_number.session.VerifySmsSessionActivity;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J5 and J7: e-mail login with "remember", register, forgot password and the forced change that follows. */
public class EmailAccountTest extends AppTest {

    /**
     * Sets the text directly on the view with the given id in the given activity; the id must name
     * a TextView or a subclass, or the cast throws.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Lets the welcome screen run 500 before clicking its login button, then returns the login
     * activity once Host finds it within 5000.
     */
    private IniciarSesionActivity openLogin() {
        Activity welcome = Host.launch(WellcomeActivity.class, new Intent());
        Host.run(500);
        welcome.findViewById(R.id.btn_iniciarsesion).performClick();
        return Host.runUntil(IniciarSesionActivity.class, 5000);
    }

    @Test
    public void loginRemembersTheNickname() {
        IniciarSesionActivity login = openLogin();
        type(login, R.id.txt_usuario, "demo@example.com");
        type(login, R.id.txt_password, "demo123");
        // Ticking the checkbox is what asks the app to remember the nickname for the next login.
        login.findViewById(R.id.checkbox).performClick();
        login.findViewById(R.id.btn_iniciar).performClick();
        Host.runUntil(MainActivity.class, 10000);
        assertEquals("demo@example.com", UsuarioBL.getNickNameRecordado(RuntimeEnvironment.getApplication()));

        // After the session is closed, a fresh login screen must fill the user field from the
        // remembered nickname and show the box ticked.
        FactoryBL.getInstance(RuntimeEnvironment.getApplication()).cerrarSesion();
        login = openLogin();
        assertEquals("demo@example.com", ((TextView) login.findViewById(R.id.txt_usuario)).getText().toString());
        assertTrue(((CheckBox) login.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void aWrongPasswordShowsTheServersAlert() {
        IniciarSesionActivity login = openLogin();
        type(login, R.id.txt_usuario, "demo@example.com");
        // The short password must not lead to the server's wrong-credentials alert; only the
        // longer wrong password does, as the next assertion shows.
        type(login, R.id.txt_password, "abc");
        login.findViewById(R.id.btn_iniciar).performClick();
        Host.run(1000);
        assertFalse(Host.screenText().contains("Usuario o contraseña incorrectos."));
        type(login, R.id.txt_password, "wrong-one");
        login.findViewById(R.id.btn_iniciar).performClick();
        Host.run(2000);
        assertTrue(Host.screenText(), Host.screenText().contains("Usuario o contraseña incorrectos."));
        // Neither failed attempt may leave client info behind.
        assertNull(UsuarioBL.getClientInfo(login));
    }

    @Test
    public void registerSignsTheNewClientIn() {
        Activity welcome = Host.launch(WellcomeActivity.class, new Intent());
        Host.run(500);
        welcome.findViewById(R.id.tltRegister).performClick();
        RegisterActivity register = Host.runUntil(RegisterActivity.class, 5000);
        // Saves the empty form first; with every field required, no client info may appear.
        register.findViewById(R.id.btnSave).performClick();
        Host.run(1000);
        assertNull("every field is required", UsuarioBL.getClientInfo(register));
        type(register, R.id.txt_firstname, "Ana");
        type(register, R.id.txt_lastname, "Rojas");
        type(register, R.id.txt_phone, "76543210");
        type(register, R.id.txt_email, "ana@example.com");
        type(register, R.id.txt_nueva_password, "secreto");
        // The confirmation differs by one letter (secreta against secreto), so this save must be
        // refused as well.
        type(register, R.id.txt_confirmar_pass, "secreta");
        register.findViewById(R.id.btnSave).performClick();
        Host.run(1000);
        assertNull("a confirmation that differs is refused", UsuarioBL.getClientInfo(register));
        type(register, R.id.txt_confirmar_pass, "secreto");
        register.findViewById(R.id.btnSave).performClick();
        Host.runUntil(MainActivity.class, 10000);
        assertEquals("ana@example.com", UsuarioBL.getClientInfo(register).getsEmail());
    }

    @Test
    public void forgotPasswordMailsOneThatMustBeChangedAtLogin() {
        IniciarSesionActivity login = openLogin();
        type(login, R.id.txt_usuario, "demo@example.com");
        // Nothing is typed on the forgot screen; the test relies on the address already typed into
        // the login field.
        login.findViewById(R.id.tlt_olvidaste_pass).performClick();
        OlvidasteTuPassActivity forgot = Host.runUntil(OlvidasteTuPassActivity.class, 5000);
        forgot.findViewById(R.id.btn_aceptar).performClick();
        Host.run(1500);
        // Closes the confirmation dialog, after which the flow must return to login.
        Host.dialogView(R.id.btn_aceptar).performClick();
        Host.runUntil(IniciarSesionActivity.class, 5000);

        // the temporary password wasn't used: a phone sign-in reaches the map
        VerifySmsSessionActivity verify = PhoneSignInTest.sendCode("591", "70000001");
        type(verify, R.id.txt_code, PhoneSignInTest.smsCode("59170000001"));
        Host.runUntil(MainActivity.class, 10000);
        Host.run(1500);
        // The extra 1500 gives any later redirect time to happen before the current activity is
        // checked.
        assertEquals(MainActivity.class, Host.current().getClass());
        FactoryBL.getInstance(RuntimeEnvironment.getApplication()).cerrarSesion();

        login = openLogin();
        type(login, R.id.txt_usuario, "demo@example.com");

        String temp = null;
        for (JsonElement mail : ReplacementServer.store().outbox()) {
            Matcher m = Pattern.compile("contraseña temporal es (\\d+)").matcher(mail.getAsJsonObject().get("text").getAsString());
            if (mail.getAsJsonObject().get("to").getAsString().equals("demo@example.com") && m.find()) {
                temp = m.group(1);
            }
        }
        type(login, R.id.txt_password, temp);
        login.findViewById(R.id.btn_iniciar).performClick();
        // Logging in with the temporary password must lead to the forced change rather than the
        // map.
        Host.runUntil(CambiarPasswordObligatoriaActivity.class, 10000);
        // The app is started again before the change: the main screen reopens the forced change.
        Host.launch(MainActivity.class, new Intent());
        // Relaunching MainActivity must bring the forced change up again, so the requirement
        // survives a restart.
        CambiarPasswordObligatoriaActivity change = Host.runUntil(CambiarPasswordObligatoriaActivity.class, 10000);
        type(change, R.id.txt_nueva_password, "nueva99");
        type(change, R.id.txt_confirmar_pass, "nueva99");
        change.findViewById(R.id.btn_aceptar).performClick();
        Host.runUntil(MainActivity.class, 10000);
        // Clearing the stored client lets signIn log in afresh with the new password, and a false
        // isbFirstLogin shows the change was recorded.
        UsuarioBL.setClientInfo(change, null);
        ClientInfo client = signIn("demo@example.com", "nueva99");
        assertFalse(client.isbFirstLogin());
    }
}
