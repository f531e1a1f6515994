package omsv.luxorservices.appclient;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;
import omsv.luxorservices.appclient.rest.Crm.IniciarSesionRest;
import server.ReplacementServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Every job test runs the app against a fresh replacement server on the configured local port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        ReplacementServer.start(8089);
    }

    @After
    public void stopServer() {
        Host.reset();
        ReplacementServer.stop();
    }

    /** Signs the seeded client in through the app's own login call and returns the stored session. */
    protected ClientInfo signIn() {
        return signIn("demo@example.com", "demo123");
    }

    /** Signs this account in through the app's own login call and returns the stored session. */
    protected ClientInfo signIn(String nickName, String password) {
        new IniciarSesionRest(RuntimeEnvironment.getApplication(), nickName, password, false) {
            @Override
            public void onSuccess(ClientInfo client) {
            }
        }.call(null);
        await(() -> UsuarioBL.getClientInfo(RuntimeEnvironment.getApplication()) != null, 8000);
        return UsuarioBL.getClientInfo(RuntimeEnvironment.getApplication());
    }

    /** Runs the app until the condition holds (a REST reply has arrived), failing after the time given. */
    protected static void await(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Host.run(100);
        }
        assertTrue("reply within " + millis + " ms", done.getAsBoolean());
    }
}
