package omsv.luxorservices.appclient;

import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.robolectric.util.ReflectionHelpers;


import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part (Robolectric uses this class in place of the manifest's application): a real device
 * has an ANDROID_ID, signs the app's package and names its networks ("WIFI", "MOBILE");
 * Robolectric's does none of these, so they are set here before the app starts.
 */
public class TestGlobalSTClient extends GlobalSTClient {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[]{new Signature("3082010a0282010100c0ffee")};
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
        // Each test is a fresh process: no singleton keeps the last test's preferences or database.
        ReflectionHelpers.setStaticField(GlobalSTClient.class, "instance", null);
        ReflectionHelpers.setStaticField(omsv.luxorservices.appclient.business.FactoryBL.class, "instance", null);
        omsv.luxorservices.appclient.business.SingletonSTChDB.instancia = null;
        com.brirolin.appconfig.rest.ConfigRest.last = null;
        super.onCreate();
        // A device the app has run on before: its origin is stored, so the first device registration
        // of a test does not wipe what the test stored before it (a fresh install's reset).
        getConfiguracionBLInstance().setStoredOrigin(getConfiguracionBLInstance().getOrigen());
    }
}
