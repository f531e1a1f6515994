/*
 * Application class that owns the single ConfigSTClient and the signed-in client info.
 * getConfiguracionBLInstance creates the configuration on its first call and loads its values.
 * SesionInvalida clears the client info in memory and through UsuarioBL. At startup, a Base64 SHA
 * hash of each of the package's signing certificates is logged.
 */
package omsv.luxorservices.appclient;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import luxor.lansadex.library.GlobalAppSTLib;

import omsv.luxorservices.appclient.business.UsuarioBL;
import omsv.luxorservices.appclient.entities.ClientInfo;

public class GlobalSTClient extends GlobalAppSTLib<ConfigSTClient> {
    /**
     * Static, so the first call creates it and every later call in the process returns the same
     * object.
     */
    private static ConfigSTClient instance;
    private ClientInfo driverInfo;

    @Override
    public Class ActivityInicial() {
        return MainActivity.class;
    }

    @Override
    public void SesionInvalida() {
        // Both the in-memory field and the copy handled by UsuarioBL are set to null.
        setClientInfo(null);
        UsuarioBL.setClientInfo(this, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        try {
            PackageInfo info = getPackageManager().getPackageInfo(
                    "omsv.luxorservices.appclient",
                    PackageManager.GET_SIGNATURES);

            // Each certificate is hashed separately and logged under the tag KeyHash:, so a
            // package with two signatures yields two lines.
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    @Override
    public ConfigSTClient getConfiguracionBLInstance() {
        if (instance == null) {
            instance=new ConfigSTClient(this);

            try {
                // If loading values throws, the exception is dropped and the instance is still
                // kept and returned with whatever values it already had.
                instance.instanciarValores();
            } catch (Exception e) {
                //Ignore
            }
        }

        return instance;
    }

    public void setClientInfo(ClientInfo clientInfo) {
        this.driverInfo = clientInfo;
    }

    public ClientInfo getClientInfo() {
        return driverInfo;
    }
}
