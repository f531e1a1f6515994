/*
 * Registers the device with a configuration service and stores the settings it sends back.
 * callPost throttles itself through the static last timestamp, which every instance shares. If the
 * origin has changed it resets the stored configuration, then builds a Device payload and posts it
 * through registerDevice. onSuccess handles the reply: for code "0" it saves each returned
 * key/value pair encrypted, records the response date as the last configuration time, and reloads
 * the values. Any other code goes to onErrorLogico. Both failure callbacks do nothing.
 */
package com.brirolin.appconfig.rest;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.brirolin.appconfig.GlobalApp;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.bl.ConfiguracionBL;
import com.brirolin.appconfig.entidades.Configuracion;
import com.brirolin.appconfig.entities.ApiResponse;
import com.brirolin.appconfig.entities.Config;
import com.brirolin.appconfig.entities.Device;
import com.brirolin.appconfig.rest.interfaces.IApiMethods;

import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ConfigRest extends ClasesRest<Device, ApiResponse<List<Config>>, IApiMethods> {
    /**
     * Millisecond time of the last registration attempt, shared by all instances; null until the
     * first callPost.
     */
    public static Long last;
    private ConfiguracionBL configuracionDemoBL;

    public ConfigRest(Context c) {
        super(c, ClassRestType.JsonAuth, IApiMethods.class);
        // The instance can be null at this point, which is why getBaseUrl fetches it again before
        // use.
        configuracionDemoBL = GlobalApp.getStaticConfiguracionBLInstance();
    }

    @Override
    protected String getBaseUrl() {
        if (configuracionDemoBL == null)
            configuracionDemoBL = GlobalApp.getStaticConfiguracionBLInstance();
        return configuracionDemoBL.getBaseUrl();
    }

    @Override
    protected String getControlador() {
        return "Generics";
    }

    @Override
    protected String getMetod() {
        return "RegisterDevice";
    }

    @Override
    protected String getURL() {
        // The path segment comes from the stored configuration.
        return configuracionDemoBL.getSWConfiguracion();
    }

    @Override
    protected String getUserNameAuth() {
        return ConfiguracionBL.getCustomerName();
    }

    @Override
    protected String getPasswordAuth() {
        return ConfiguracionBL.getCustomerPass();
    }

    public void callPost() {
        // Skip the registration if the last one was less than 10 seconds ago
        if (last != null) {
            Calendar c = Calendar.getInstance();
            // Example: last = 1,000,000 and now = 1,009,000; the difference of 9,000 is below
            // 10,000, so onFinish runs and no request is sent.
            if (((c.getTimeInMillis() - last) < (1000 * 10))) {
                onFinish();
                return;
            }
        }
        // The time is stamped before the request, so a failed request still blocks another attempt
        // for ten seconds.
        last = Calendar.getInstance().getTimeInMillis();

        // Storing the new origin after the reset makes the next comparison match, so the reset
        // happens once per origin change.
        if (!configuracionDemoBL.getStoresOrigin().equals(configuracionDemoBL.getOrigen())) {
            configuracionDemoBL.resetearConfig(configuracionDemoBL.getBaseUrl());
            configuracionDemoBL.setStoredOrigin(configuracionDemoBL.getOrigen());
        }
        // Device takes its arguments by position, so this order must match its constructor.
        params = new Device(configuracionDemoBL.getOrigen(), getDeviceName(), configuracionDemoBL.getPushId(), "ANDROID", getMem(), Build.VERSION.RELEASE, configuracionDemoBL.getAplicacionId(), configuracionDemoBL.getAppVersion(), configuracionDemoBL.getLastConfig());
        call(iApiInterface.registerDevice(getCompleteUrl(), params));
    }


    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The check is case-sensitive. With manufacturer "Google" and model "Google Pixel" the
        // result is "Google Pixel"; with "samsung" and "SM-G960F" it is "Samsung SM-G960F".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else if (manufacturer.equalsIgnoreCase("HTC")) {
            return "HTC " + model;
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Uppercases the first letter at the start and after each whitespace. Non-letters do not clear
     * the flag, so "1abc" becomes "1Abc".
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        String phrase = "";
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase += Character.toUpperCase(c);
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase += c;
        }
        return phrase;
    }

    public long getMem() {
        try {
            Runtime info = Runtime.getRuntime();
            // Integer division by 1024 and then by 8; for example 8,388,608 bytes gives 8192 and
            // then 1024.
            return (long) ((double) ((info.totalMemory() / 1024 / 8)));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void onResponse(Call<ApiResponse<List<Config>>> call, Response<ApiResponse<List<Config>>> response) {
        super.onResponse(call, response);
    }

    @Override
    public void onSuccess(ApiResponse<List<Config>> res) throws Exception {
        // The response date is stored only after every pair is saved, and instanciarValores
        // reloads the values last.
        if(res.getCode().equals("0")){

            this.date = res.getDateTime();
            for(Config conf: res.getData()) {
                configuracionDemoBL.saveEncryptConfig(new Configuracion(null, conf.getKey(), conf.getValue()));
            }
            configuracionDemoBL.setLastCOnfig(Utils.getDateTime(this.date));
            configuracionDemoBL.instanciarValores();
        }
        else{
            onErrorLogico(res.getCode(), res.getMessage(), res.getAlertMessages());
        }
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onFailure(Call<ApiResponse<List<Config>>> call, Throwable t) {
    }
}
