/*
 * Keeps an app's configuration in one private SharedPreferences file, mostly encrypted with an AES
 * key and iv derived from a device identifier. The constructor resolves that identifier and its
 * keys before calling the subclass default hook, so later reads and writes use them. Named
 * settings are saved by savePlainConfing with both name and value encrypted and found again by
 * readPlainConfig, which encrypts the requested name to rebuild the lookup key; the typed
 * readPlainConfigValue overloads add defaults. Objects go through saveObject and obtenerObjeto as
 * encrypted JSON, or through the NoEnc and SinEnc methods as plain JSON.
 */
package com.brirolin.appconfig.bl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brirolin.appconfig.AES128;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.entidades.Configuracion;
import com.brirolin.appconfig.rest.ConfigRest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class ConfiguracionBL {

    private static String key_last = "last_flyers";
    private static String key_origin = "last_origin";

    private Context context;
    private Activity activity;
    protected GsonBuilder gsonBuilder;
    protected String GAId = "";
    private static final String key_customerName = "customerName";
    private static final String key_customerPass = "customerPass";
    private static final String key_GA_id = "key_GA_id";
    /**
     * Static, so loading through any instance overwrites what the static getters return for all of
     * them.
     */
    protected static String customerName = "";
    protected static String customerPass = "";
    public static final String REGISTRATION_TOCKEN = "registrationTocken";

    protected String iv = "";
    protected String key = "";
    private String origen = "";
    private static String preference_name = "UserPreferences";
    private String minversionCode = "";
    private String urlminversion = "";
    private static final String key_minversionCode = "key_minversionCode";
    private static final String key_urlminversion = "key_urlminversionCode";

    public ConfiguracionBL(Context context) {
        super();
        this.context = context;
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
        gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // forzarOrigen sets key and iv first so any encrypted read or write made by
        // inicializarValoresPorDefecto can use them; that hook runs before subclass field
        // initializers, so it must not depend on them.
        forzarOrigen();
        inicializarValoresPorDefecto();
    }

    public void forzarOrigen() {
        // The telephony identifier is tried only when READ_PHONE_STATE is granted; a
        // SecurityException leaves origen unchanged.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                origen = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            } catch (SecurityException e) {
            }
        }
        // When no telephony id was obtained, or it is blank, Settings.Secure.ANDROID_ID becomes
        // the origin.
        if (Utils.isNullOrEmpty(origen)) {
            Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            origen = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Key and iv follow the origin, so encrypted entries are tied to whichever identifier was
        // used here.
        generarLlaves(origen);

    }

    protected abstract void inicializarValoresPorDefecto();

    protected abstract void instanciarValoresNuevos();

    public Gson createGson() {
        return this.gsonBuilder.create();
    }

    public boolean hayPushId() {
        return !getPreferences().getString(REGISTRATION_TOCKEN, "").equals("");
    }

    /**
     * The digest string is split in two, the first half as key and the second as iv; a
     * 32-character digest gives two 16-character halves, and for an odd length the iv gets the
     * extra character.
     */
    private void generarLlaves(String origen) {
        String cadea = Utils.md5(origen);
        key = cadea.substring(0, cadea.length() / 2);
        iv = cadea.substring(cadea.length() / 2);
    }

    public String getOrigen() {
        return origen;
    }

    public String getStoresOrigin() {
        return getPreferences().getString(key_origin, "");
    }

    /**
     * Falls back to a fixed early date-time string when nothing was saved; resetearConfig writes
     * that same string back.
     */
    public String getLastConfig() {
        return getPreferences().getString(key_last, "1990-10-10T00:00:00");
    }

    public void setStoredOrigin(String value) {
        getPreferencesEditor().putString(key_origin, value).commit();
    }

    public void setLastCOnfig(String value) {
        getPreferencesEditor().putString(key_last, value).commit();
    }

    public abstract String getDefSWConfiguracion();

    public abstract String getSWConfiguracion();

    public abstract String getAppVersion();

    public abstract String getBaseUrl();

    public abstract String getAplicacionId();

    public abstract void setUrlConfiguracion(String url);

    /**
     * Resetea la configuración almacenando la url pasada por parámetro
     *
     * @param url nueva url de configuración
     */
    public void resetearConfig(String url) {
        // The push id is read before clear() and written back afterwards, so a reset wipes every
        // preference except it. The new URL is then stored and the last-config string returns to
        // its default.
        ConfigRest.last = null;
        String control = getPushId();
        getPreferencesEditor().clear().commit();
        setPushId(control);
        setUrlConfiguracion(url);
        setLastCOnfig("1990-10-10T00:00:00");
    }

    /**
     * Re-runs both hooks, then lets stored settings override them. Each read passes the current
     * field as its default, so missing entries keep the hook values. The version check runs last
     * so that it sees the loaded values.
     */
    public void instanciarValores() throws Exception {
        inicializarValoresPorDefecto();
        instanciarValoresNuevos();
        this.GAId = readPlainConfigValue(key_GA_id, this.GAId);
        this.customerName = readPlainConfigValue(key_customerName, this.customerName);
        this.customerPass = readPlainConfigValue(key_customerPass, this.customerPass);
        this.minversionCode = readPlainConfigValue(key_minversionCode, this.minversionCode);
        this.urlminversion = readPlainConfigValue(key_urlminversion, this.urlminversion);
        if(hayNuevaVersion()){
            changeVersion(minversionCode,urlminversion);
        }
    }

    public void changeVersion(String minversionCode,String urlminversion) {

    }

    public String getVersionCode() {
        return "";
    }

    /**
     * Compares strings, not numbers. With the default getVersionCode returning "", any non-blank
     * minimum counts as new, and "12" against "13" counts in either order. A null url blocks the
     * change, but an empty one does not.
     */
    public boolean hayNuevaVersion() {
        return this.minversionCode != null
                && !this.minversionCode.trim().isEmpty()
                && !getVersionCode().equals(this.minversionCode)
                && this.urlminversion != null;
    }

    public abstract String getPushId();

    public abstract void setPushId(String token);

    /**
     * Any exception from reading, decrypting or parsing yields null, as does JSON that parses to
     * null.
     */
    public <OB> OB obtenerObjeto(Type tipo, String key) {
        try {
            String jsonMetadata = getPreferences().getString(key, "");
            Gson gson = gsonBuilder.create();
            String desenc = AES128.decrypt(jsonMetadata, this.key, this.iv);
            return gson.fromJson(desenc, tipo);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same read as above, but both a null result and a failure return defecto.
     */
    public <OB> OB obtenerObjeto(Type tipo, String key, OB defecto) {
        try {
            String jsonMetadata = getPreferences().getString(key, "");
            Gson gson = gsonBuilder.create();
            String desenc = AES128.decrypt(jsonMetadata, this.key, this.iv);
            OB resultado = gson.fromJson(desenc, tipo);
            if (resultado != null) {
                defecto = resultado;
            }
            return defecto;
        } catch (Exception e) {
            return defecto;
        }
    }

    /**
     * Reads plain JSON as written by saveObjectNoEnc, with no decryption; a null result or a
     * failure gives defecto.
     */
    public <OB> OB obtenerObjetoSinEnc(Type tipo, String key, OB defecto) {
        try {
            String jsonMetadata = getPreferences().getString(key, "");
            Gson gson = gsonBuilder.create();
            OB resultado = gson.fromJson(jsonMetadata, tipo);
            if (resultado != null) {
                defecto = resultado;
            }
            return defecto;
        } catch (Exception e) {
            return defecto;
        }
    }

    /**
     * Each call opens a new editor, so each write here commits on its own; commit writes
     * synchronously and its boolean result is ignored throughout.
     */
    public SharedPreferences.Editor getPreferencesEditor() {
        return this.context.getSharedPreferences(preference_name, Context.MODE_PRIVATE).edit();
    }

    public SharedPreferences getPreferences() {
        return this.context.getSharedPreferences(preference_name, Context.MODE_PRIVATE);
    }

    /**
     * Writes the entry's JSON unchanged under its own key without encrypting anything, so
     * savePlainConfing hands in a key and value that are already encrypted.
     */
    public void saveEncryptConfig(Configuracion c) {
        Gson gson = gsonBuilder.create();
        String json = gson.toJson(c);
        getPreferencesEditor().putString(c.getKey(), json).commit();
    }

    /**
     * Failures are swallowed, leaving any earlier value under clave in place.
     */
    public void saveObject(Type tipo, String clave, Object o) {
        try {
            Gson gson = gsonBuilder.create();
            getPreferencesEditor().putString(clave, AES128.encrypt(gson.toJson(o, tipo), this.key, this.iv)).commit();
        } catch (Exception e) {
        }
    }

    public void saveObjectNoEnc(Type tipo, String clave, Object o) {
        try {
            Gson gson = gsonBuilder.create();
            getPreferencesEditor().putString(clave, gson.toJson(o, tipo)).commit();
        } catch (Exception e) {
        }
    }

    /**
     * The name is trimmed before encryption, matching readPlainConfig, which trims the requested
     * name; any encryption error means nothing is saved.
     */
    public void savePlainConfing(Configuracion config) {
        try {
            saveEncryptConfig(new Configuracion(null, AES128.encrypt(config.getKey().trim(), this.key, this.iv), AES128.encrypt(config.getValue(), this.key, this.iv)));
        } catch (Exception e) {
        }
    }

    /**
     * True for "1" or for "true" in any case. Any other stored value, "0" included, gives false,
     * and defecto applies only when the entry or its value is missing.
     */
    public boolean readPlainConfigValue(String clave, boolean defecto) {
        Configuracion c = readPlainConfig(clave);
        boolean resultado = defecto;
        if (c != null) {
            if (c.getValue() != null) {
                resultado = c.getValue().equals("1") || Boolean.parseBoolean(c.getValue());
            }
        }
        return resultado;
    }

    /**
     * Returns the decrypted value even when it is null; defecto covers only a missing entry.
     */
    public String readPlainConfigValue(String clave, String defecto) {
        Configuracion c = readPlainConfig(clave);
        if (c != null) {
            return c.getValue();
        } else {
            return defecto;
        }
    }

    /**
     * In this and the integer overloads, a null or unparseable value falls back to defecto. For
     * example, "12" gives 12 as an int, while "12.5" read as an int, or "40000" read as a short
     * (above 32767), gives defecto.
     */
    public double readPlainConfigValue(String clave, double defecto) {
        Configuracion c = readPlainConfig(clave);
        if (c != null) {
            try {
                return Double.parseDouble(c.getValue());
            } catch (Exception e) {
            }
        }
        return defecto;
    }

    public long readPlainConfigValue(String clave, long defecto) {
        Configuracion c = readPlainConfig(clave);
        if (c != null) {
            try {
                return Long.parseLong(c.getValue());
            } catch (Exception e) {
            }
        }
        return defecto;
    }

    public int readPlainConfigValue(String clave, int defecto) {
        Configuracion c = readPlainConfig(clave);
        if (c != null) {
            try {
                return Integer.parseInt(c.getValue());
            } catch (Exception e) {
            }
        }
        return defecto;
    }

    public short readPlainConfigValue(String clave, short defecto) {
        Configuracion c = readPlainConfig(clave);
        if (c != null) {
            try {
                return Short.parseShort(c.getValue());
            } catch (Exception e) {
            }
        }
        return defecto;
    }

    /**
     * Walks every stored key and keeps only entries that read as strings, parse as Configuracion
     * and decrypt. Anything that throws along the way, such as a non-string preference, is skipped
     * without notice.
     */
    public List<Configuracion> readPlainConfigs() {
        List<Configuracion> resultado = new ArrayList<Configuracion>();
        Set<String> keys = getPreferences().getAll().keySet();
        for (String key : keys) {
            Configuracion c = null;
            try {
                String config = getPreferences().getString(key, null);
                if (config != null) {
                    c = gsonBuilder.create().fromJson(config, Configuracion.class);
                    if (c != null) {
                        c.setKey(AES128.decrypt(c.getKey(), this.key, this.iv));
                        c.setValue(AES128.decrypt(c.getValue(), this.key, this.iv));
                    }
                }
            } catch (Exception e) {
                c = null;
            }
            if (c != null) {
                resultado.add(c);
            }
        }
        return resultado;
    }

    /**
     * Encrypts the trimmed name to get the storage key, so a lookup only succeeds when that
     * encryption reproduces the key written by savePlainConfing. The returned entry carries the
     * name as passed, and failures are printed and give null.
     */
    public Configuracion readPlainConfig(String clave) {
        Configuracion c = null;
        try {
            String claveEnc = AES128.encrypt(clave.trim(), this.key, this.iv);
            String config = getPreferences().getString(claveEnc, null);
            if (config != null) {
                c = gsonBuilder.create().fromJson(config, Configuracion.class);
                if (c != null) {
                    c.setKey(clave);
                    c.setValue(AES128.decrypt(c.getValue(), this.key, this.iv));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    public String getGAId() {
        return GAId;
    }

    public static String getCustomerName() {
        return customerName;
    }

    public static String getCustomerPass() {
        return customerPass;
    }

    public String getMinversionCode() {
        return minversionCode;
    }

    public void setMinversionCode(String minversionCode) {
        this.minversionCode = minversionCode;
    }

    public String getUrlminversion() {
        return urlminversion;
    }

    public Context getContext() {
        return context;
    }

    public void setUrlminversion(String urlminversion) {
        this.urlminversion = urlminversion;
    }
}
