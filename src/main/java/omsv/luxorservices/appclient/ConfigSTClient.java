/*
 * App-specific configuration layered on ConfigSTLib: encryption key and IV, request expiry and
 * resend times in seconds, the latest client Android version, plus fixed app id, version name and
 * version code. inicializarValoresPorDefecto assigns defaults, and instanciarValoresNuevos then
 * reads stored plain config values for the key, IV, version and expiry, passing each current field
 * as the fallback. As a result, whatever was assigned before the read survives when nothing is
 * stored. The push registration token is kept in shared preferences under registrationTocken, and
 * special tariffed places are fetched through FactoryBL on each call.
 */
package omsv.luxorservices.appclient;

import android.content.Context;

import java.util.List;

import luxor.lansadex.library.ConfigSTLib;

import omsv.luxorservices.appclient.business.FactoryBL;
import omsv.luxorservices.appclient.data.entities.SpecialTariffedPlace;

public class ConfigSTClient extends ConfigSTLib<SpecialTariffedPlace> {
    /**
     * Lookup keys for readPlainConfigValue; each is paired with the field of the same name below.
     */
    private static final String key_TIEMPO_EXP_SOLICITUD_SEG = "TIEMPO_EXP_SOLICITUD_SEG";
    private static final String key_KeyEncriptar = "KeyEncriptar";
    private static final String key_IvEncriptar = "IvEncriptar";
    private static final String key_lastVersionClientAndroid = "lastVersionClientAndroid";
    /**
     * Both start empty and only change through the defaults or a stored config value.
     */
    private String IvEncriptar = "";
    private String KeyEncriptar = "";

    private long TIEMPO_EXP_SOLICITUD_SEG;
    /**
     * Only the default and its setter assign this value; it is never read from stored config.
     */
    private long TIEMPO_REENVIO_SOLICITUD_SEG;

    private String lastVersionClientAndroid="1.0.21";

    public ConfigSTClient(Context context) {
        super(context);
    }

    @Override
    public String getIvEncriptar() {
        return IvEncriptar;
    }

    @Override
    public String getKeyEncriptar() {
        return KeyEncriptar;
    }

    @Override
    public String getPushId() {
        // Returns null when no token has been saved yet.
        return getPreferences().getString("registrationTocken", null);
    }

    @Override
    protected void inicializarValoresPorDefecto() {
        super.inicializarValoresPorDefecto();

        // Runs after the base defaults, so these assignments replace whatever the base set for
        // GAId; the resend interval defaults to 7 seconds.
        GAId="YOUR_GA_TRACKING_ID";
        KeyEncriptar="YOUR_ENCRYPTION_KEY";
        IvEncriptar="YOUR_ENCRYPTION_IV";
        TIEMPO_EXP_SOLICITUD_SEG = 180;//3min
        TIEMPO_REENVIO_SOLICITUD_SEG = 7;
    }

    @Override
    public void setPushId(String registrationTocken) {
        // apply() writes the preference asynchronously, so the call returns before the value
        // reaches disk.
        getPreferencesEditor().putString("registrationTocken", registrationTocken).apply();
    }

    public long getTIEMPO_EXP_SOLICITUD_SEG() {
        return TIEMPO_EXP_SOLICITUD_SEG;
    }

    public void setTIEMPO_EXP_SOLICITUD_SEG(long TIEMPO_EXP_SOLICITUD_SEG) {
        this.TIEMPO_EXP_SOLICITUD_SEG = TIEMPO_EXP_SOLICITUD_SEG;
    }

    public void setTIEMPO_REENVIO_SOLICITUD_SEG(long TIEMPO_REENVIO_SOLICITUD_SEG) {
        this.TIEMPO_REENVIO_SOLICITUD_SEG = TIEMPO_REENVIO_SOLICITUD_SEG;
    }

    public String getLastVersionClientAndroid() {
        return lastVersionClientAndroid;
    }

    @Override
    public String getLastVersionAndroid() {
        // Both version getters return the same field.
        return lastVersionClientAndroid;
    }

    @Override
    protected void instanciarValoresNuevos() {
        super.instanciarValoresNuevos();

        // Each read falls back to the field's current value, so stored configs override only the
        // keys they contain.
        KeyEncriptar=readPlainConfigValue(key_KeyEncriptar, KeyEncriptar);
        IvEncriptar=readPlainConfigValue(key_IvEncriptar, IvEncriptar);
        lastVersionClientAndroid=readPlainConfigValue(key_lastVersionClientAndroid, lastVersionClientAndroid);

        // The long overload is used here; the resend time has no stored key and keeps its default.
        TIEMPO_EXP_SOLICITUD_SEG=readPlainConfigValue(key_TIEMPO_EXP_SOLICITUD_SEG, TIEMPO_EXP_SOLICITUD_SEG);
    }

    @Override
    public List<SpecialTariffedPlace> getSpecialTariffedPlaces() {
        return FactoryBL.getInstance(getContext()).getSpecialTariffedPlaceBL().getEntities();
    }

    @Override
    public String getAplicacionId() {
        // The application id, version name and version code are fixed strings.
        return "2";
    }

    @Override
    public String getAppVersion() {
        return "1.0.21";
    }

    @Override
    public String getVersionCode() {
        return "22";
    }
}
