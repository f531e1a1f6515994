package omsv.luxorservices.appclient;

import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.brirolin.appconfig.rest.ConfigRest;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import omsv.luxorservices.appclient.base.SesionActivity;
import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.business.SingletonSTChDB;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part (Robolectric uses this class in place of the manifest's application): a real device
 * has an ANDROID_ID, signs the app's package and names its networks ("WIFI", "MOBILE");
 * Robolectric's does none of these, so they are set here before the app starts. A device also starts
 * each run in a fresh process, while Robolectric keeps static fields across tests: the database and
 * business singletons, the settings, the session alert and the registration throttle are dropped so each
 * test opens its own database.
 * A device also plays the app's raw sounds; Robolectric's MediaPlayer needs to be told each source plays (1 s here).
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
        if (SingletonSTChDB.instancia != null) {
            ReflectionHelpers.<SQLiteOpenHelper>getField(SingletonSTChDB.instancia, "helper").close();
        }
        SingletonSTChDB.instancia = null;
        ReflectionHelpers.setStaticField(FactoryBL.class, "instance", null);
        ReflectionHelpers.setStaticField(GlobalSTClient.class, "instance", null);
        ReflectionHelpers.setStaticField(SesionActivity.class, "dialogoTockenEspirado", null);
        ConfigRest.last = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        super.onCreate();
        // A device the app has run on before: its origin is stored, so the first device registration
        // of a test does not wipe what the test stored before it (a fresh install's reset).
        getConfiguracionBLInstance().setStoredOrigin(getConfiguracionBLInstance().getOrigen());
    }
}
