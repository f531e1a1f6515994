package omsv.luxorservices.appclient.verify_number;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.MainActivity;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import luxor.lansadex.library.TermsActivityCheck;
import omsv.luxorservices.appclient.sesion.PerfilActivity;
import omsv.luxorservices.appclient.sesion.WellcomeActivitySuperTaxi;
import omsv.luxorservices.appclient.verify_number.session.SendSmsSessionActivity;
import omsv.luxorservices.appclient.verify_number.session.VerifySmsSessionActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3: sign in with a phone number and the SMS code, from the welcome screen. */
public class PhoneSignInTest extends AppTest {

    /** Welcome → send screen: picks the number, confirms it, and returns the code screen. */
    public static VerifySmsSessionActivity sendCode(String areaCode, String phone) {
        Activity welcome = Host.launch(WellcomeActivitySuperTaxi.class, new Intent());
        // Polls the host every 100 ms for up to 10 s of wall-clock time until enabled countries
        // have loaded; if none load by then, the loop just ends and the flow goes on.
        long end = System.currentTimeMillis() + 10000;
        while (FactoryBL.getInstance(welcome).getCountryBL().getEnabledCountries().isEmpty() && System.currentTimeMillis() < end) {
            Host.run(100);
        }
        welcome.findViewById(R.id.btn_iniciar_sesion).performClick();
        SendSmsSessionActivity send = Host.runUntil(SendSmsSessionActivity.class, 5000);
        ((TextView) send.findViewById(R.id.txt_country_code)).setText(areaCode);
        ((TextView) send.findViewById(R.id.txt_phone_number)).setText(phone);
        // Lets the host process the typed area code and number before the click reads them.
        Host.run(200);
        send.findViewById(R.id.btn_verify_number).performClick();
        Host.run(300);
        // The verify click opens a dialog; only accepting it leads on to the code screen that the
        // next line waits for.
        Host.dialogView(R.id.btn_aceptar).performClick();
        return Host.runUntil(VerifySmsSessionActivity.class, 5000);
    }

    /** The code the phone-auth stand-in last sent to this number. */
    public static String smsCode(String number) {
        // Keeps the last match rather than the first, so after a resend the newest code comes
        // back; gives null when no logged line matches.
        String code = null;
        // The number is the area code and phone joined, e.g. "591" and "71234567" give
        // "59171234567"; the code is the six digits after it.
        Pattern p = Pattern.compile("SMS to \\+" + number + ": your verification code is (\\d{6})");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAuthStandIn")) {
            Matcher m = p.matcher(item.msg);
            if (m.find()) {
                code = m.group(1);
            }
        }
        return code;
    }

    @Test
    public void signsInWithTheSmsCode() {
        VerifySmsSessionActivity verify = sendCode("591", "71234567");
        ((TextView) verify.findViewById(R.id.txt_code)).setText(smsCode("59171234567"));
        // Only the typed code precedes this wait; no button is clicked, so setting the text alone
        // is what starts verification.
        PerfilActivity perfil = Host.runUntil(PerfilActivity.class, 10000);
        ClientInfo client = UsuarioBL.getClientInfo(RuntimeEnvironment.getApplication());
        assertEquals("71234567", client.getsPhone());
        // A verified code leaves no pending pin behind.
        assertNull(UsuarioBL.getPinSended(RuntimeEnvironment.getApplication()));

        // names and the phone, with no e-mail, complete the profile: the map, now and at the next start
        ((TextView) perfil.findViewById(R.id.lbl_name)).setText("Rosa");
        ((TextView) perfil.findViewById(R.id.lbl_last_name)).setText("Mendez");
        // Accepting the terms goes through their own screen, which then returns to the profile
        // screen.
        perfil.findViewById(R.id.lbl_term).performClick();
        TermsActivityCheck terms = Host.runUntil(TermsActivityCheck.class, 5000);
        ((CheckBox) terms.findViewById(R.id.chk_accept)).setChecked(true);
        terms.findViewById(R.id.btn_accept).performClick();
        Host.runUntil(PerfilActivity.class, 5000).findViewById(R.id.btn_aceptar).performClick();
        Host.runUntil(MainActivity.class, 10000);
        // Stays 1.5 s and checks that the map is still in front; relaunching then checks that the
        // next start also lands there.
        Host.run(1500);
        assertEquals(MainActivity.class, Host.current().getClass());
        Host.launch(MainActivity.class, new Intent());
        Host.run(1500);
        assertEquals(MainActivity.class, Host.current().getClass());
    }

    @Test
    public void resendGivesANewCodeOnceTheWaitIsOver() {
        VerifySmsSessionActivity verify = sendCode("591", "71234568");
        String first = smsCode("59171234568");
        assertFalse(verify.findViewById(R.id.btn_resend_sms).isEnabled());
        // Backdates the send time by 71 s so the resend wait counts as over; the 1.5 s run lets
        // the screen enable the button again.
        verify.pinSended.setDate(new Date(System.currentTimeMillis() - 71000));
        Host.run(1500);
        assertTrue(verify.findViewById(R.id.btn_resend_sms).isEnabled());
        verify.findViewById(R.id.btn_resend_sms).performClick();
        Host.run(1500);
        String second = smsCode("59171234568");
        assertNotEquals(first, second);
        // The screen text is the assertion message, so a failure shows what was on screen.
        assertFalse(Host.screenText(), Host.screenText().contains("El código no existe."));
        ((TextView) verify.findViewById(R.id.txt_code)).setText(second);
        Host.runUntil(PerfilActivity.class, 10000);
        assertEquals("71234568", UsuarioBL.getClientInfo(RuntimeEnvironment.getApplication()).getsPhone());
    }

    @Test
    public void aWrongCodeIsRefusedAndLeadsBackToTheNumber() {
        VerifySmsSessionActivity verify = sendCode("591", "71234569");
        String code = smsCode("59171234569");
        ((TextView) verify.findViewById(R.id.txt_code)).setText(code.equals("000000") ? "111111" : "000000");
        Host.runUntil(WellcomeActivitySuperTaxi.class, 10000);
        // A refused code leaves neither a stored client nor a pending pin.
        assertNull(UsuarioBL.getClientInfo(RuntimeEnvironment.getApplication()));
        assertNull(UsuarioBL.getPinSended(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void aPendingCodeReopensItsScreenAndWrongNumberStartsOver() {
        sendCode("591", "71234570");
        // With a pin still pending, starting main again reopens the code screen.
        Host.launch(MainActivity.class, new Intent());
        VerifySmsSessionActivity verify = Host.runUntil(VerifySmsSessionActivity.class, 5000);
        verify.findViewById(R.id.btn_wrong_number).performClick();
        Host.runUntil(WellcomeActivitySuperTaxi.class, 5000);
        assertNull(UsuarioBL.getPinSended(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void theNumberAndAreaCodeAreCheckedBeforeSending() {
        Activity welcome = Host.launch(WellcomeActivitySuperTaxi.class, new Intent());
        Host.run(1000);
        welcome.findViewById(R.id.btn_iniciar_sesion).performClick();
        SendSmsSessionActivity send = Host.runUntil(SendSmsSessionActivity.class, 5000);
        // A two-digit phone, an empty area code and area code "999"; none may bring up the text
        // the loop checks for, so no send goes ahead.
        String[][] refused = {{"591", "12"}, {"", "71234571"}, {"999", "71234571"}};
        for (String[] number : refused) {
            ((TextView) send.findViewById(R.id.txt_country_code)).setText(number[0]);
            ((TextView) send.findViewById(R.id.txt_phone_number)).setText(number[1]);
            Host.run(200);
            send.findViewById(R.id.btn_verify_number).performClick();
            Host.run(300);
            // The pair is the assertion message, naming which input got through.
            assertFalse(number[0] + " " + number[1], Host.screenText().contains("Vamos a verificar"));
        }
    }
}
