package omsv.luxorservices.appclient.sesion;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.Host;
import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;

import static org.junit.Assert.assertEquals;

/** J4: sign in with a Google or a Facebook account from the welcome screen. */
public class SocialSignInTest extends AppTest {

    private static final String DEVICE_MAIL = "android.9774d56d682e549c@example.com";

    private ClientInfo signInWith(int button) {
        Activity welcome = Host.launch(WellcomeActivitySuperTaxi.class, new Intent());
        Host.run(1000);
        welcome.findViewById(button).performClick();
        // A new account has no phone yet: the main screen sends it on to complete the profile.
        Host.runUntil(PerfilActivity.class, 10000);
        return UsuarioBL.getClientInfo(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signsInWithGoogle() {
        ClientInfo client = signInWith(R.id.btn_iniciar_google_plus);
        assertEquals(DEVICE_MAIL, client.getsEmail());
        assertEquals(Short.valueOf((short) 4), client.getnRegisterTypeId());
    }

    @Test
    public void signsInWithFacebook() {
        ClientInfo client = signInWith(R.id.btn_iniciar_fb);
        assertEquals(DEVICE_MAIL, client.getsEmail());
        assertEquals(Short.valueOf((short) 5), client.getnRegisterTypeId());
    }
}
