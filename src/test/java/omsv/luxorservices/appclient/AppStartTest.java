package omsv.luxorservices.appclient;

import android.app.Activity;
import android.content.Intent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import omsv.luxorservices.appclient.sesion.SplashActivity;
import omsv.luxorservices.appclient.utils.Const;
import server.ReplacementServer;

import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher's splash screen, then the flavour's main screen, which sends a user
 * without a session to the flavour's welcome screen. Also the README's command that starts the app:
 * it prints the visible screen's texts and writes target/screens/start.png. The other flavours start
 * the same way with -Dcustomer=LuxorMovileServices or -Dcustomer=MotoService (run by hand, not in CI).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class AppStartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ReplacementServer.start(8089);
    }

    @AfterClass
    public static void stopServer() {
        ReplacementServer.stop();
    }

    @Test
    public void launcherLeadsToTheWelcomeScreen() throws Exception {
        Host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity welcome = Host.runUntil(Const.WellcomeClass, 8000);
        Host.run(1000);
        System.out.println("Main screen: " + Const.MainClass.getSimpleName() + ", screens: " + Host.describe());
        System.out.println("Visible texts:\n" + Host.screenText());
        Host.screenshot(new File("target/screens/start.png"));
        assertTrue(welcome.getClass() == Const.WellcomeClass);
    }
}
