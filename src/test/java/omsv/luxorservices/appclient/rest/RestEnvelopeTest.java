/*
 * Drives the login REST call against the replacement server and checks which overridden callback
 * each kind of reply reaches. A code of zero reaches onSuccess and leaves the session stored, and
 * any other code reaches onErrorLogico with the server's alert. A non-2xx reply or an absent
 * server reaches onFailure. The shared outcome array records what the callbacks saw, and login
 * waits for the finish mark before any test reads it.
 */
package omsv.luxorservices.appclient.rest;

import android.app.Application;

import com.brirolin.appconfig.entities.AlertMessage;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import omsv.luxorservices.appclient.AppTest;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.IniciarSesionRest;
import server.ReplacementServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The server's envelope (Code, DateTime, Data, AlertMessages) as the app's REST classes hand it on. */
public class RestEnvelopeTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One array per test instance: slot 0 names the callback that ran, slot 1 holds the first
     * alert's message, and slot 2 is set by onFinish, so a non-null slot 2 signals that the call
     * has ended.
     */
    private final String[] outcome = new String[3];

    /**
     * Starts the call with the fixed e-mail and the given password, then waits on slot 2 with 8000
     * as the limit passed to await, so the assertions see whatever callbacks ran before onFinish.
     */
    private void login(String password) {
        new IniciarSesionRest(app, "demo@example.com", password, false) {
            @Override
            public void onSuccess(ClientInfo client) {
                outcome[0] = "success " + client.getsEmail();
            }

            @Override
            protected void onErrorLogico(String code, String message, List<AlertMessage> alerts) {
                outcome[0] = "error " + code;
                // Only the first alert is kept; the wrong-password test expects it to be the
                // server's message.
                outcome[1] = alerts.get(0).getMessage();
            }

            @Override
            public void onFailure() {
                outcome[0] = "failure";
            }

            @Override
            public void onFinish() {
                outcome[2] = "finished";
            }
        }.call(null);
        await(() -> outcome[2] != null, 8000);
    }

    @Test
    public void codeZeroGivesTheDataAndTheServerTimeOffset() {
        login("demo123");
        assertEquals("success demo@example.com", outcome[0]);
        // A stored token shows that the success path also saved the client info, not just that
        // onSuccess was called.
        assertNotNull(UsuarioBL.getClientInfo(app).getsToken());
        // local time less the server's DateTime, which the server gives in whole seconds
        Long offset = FactoryBL.getInstance(app).getConfiguracionBL().obtenerObjeto(new TypeToken<Long>() {}.getType(), "DIFERENCIA_CON_SERVIDOR");
        // The offset must fall in [0, 5000): local 10.700 s against a server DateTime of 10 s
        // gives 700, while a negative value or one of 5000 or more fails, and the message shows
        // the value found.
        assertTrue(String.valueOf(offset), offset != null && offset >= 0 && offset < 5000);
    }

    @Test
    public void anotherCodeGoesToOnErrorLogicoWithTheServersAlert() {
        login("wrong");
        assertEquals("error 1", outcome[0]);
        assertEquals("Usuario o contraseña incorrectos.", outcome[1]);
        // No client info may be stored when the server answers with a non-zero code.
        assertNull(UsuarioBL.getClientInfo(app));
    }

    @Test
    public void aNon2xxReplyIsOneFailureThenOneFinish() {
        int[] calls = new int[2];
        new IniciarSesionRest(app, "demo@example.com", "demo123", false) {
            @Override
            protected String getMetod() {
                return "unknown";
            }

            @Override
            public void onSuccess(ClientInfo client) {
            }

            @Override
            public void onFailure() {
                calls[0]++;
            }

            @Override
            public void onFinish() {
                calls[1]++;
            }
        }.call(null);
        await(() -> calls[1] > 0, 8000);
        // Exactly one failure and one finish, so [1, 1]; a second call to either callback would
        // change its count.
        assertEquals("[1, 1]", Arrays.toString(calls));
    }

    @Test
    public void noServerGoesToOnFailure() {
        // With the replacement server stopped there is nothing to connect to, so slot 0 must read
        // failure.
        ReplacementServer.stop();
        login("demo123");
        assertEquals("failure", outcome[0]);
    }
}
