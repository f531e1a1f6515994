/*
 * Builds Retrofit clients over OkHttp in three flavors and offers connectivity checks. The two
 * JSON clients parse with a Gson instance set to the date pattern yyyy-MM-dd'T'HH:mm:ss and add an
 * AuthInterceptor for JSON content headers. The authenticated client also sends Basic credentials
 * and any extra headers. The scalar client reads bodies as plain strings or primitives instead of
 * JSON objects. Every call builds a fresh OkHttpClient and Retrofit instance; nothing is cached
 * between calls.
 */
package com.brirolin.appconfig.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static Retrofit getJsonClient(String baseUrl) {
        // The no-argument interceptor adds only the content headers, no Authorization. This client
        // keeps OkHttp's default timeouts, unlike the other two, which set 60 seconds.
        AuthInterceptor interceptor = new AuthInterceptor();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .build();

        // JSON dates must follow this pattern exactly, with no time zone or fractional seconds, or
        // Gson fails to parse them.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
    }

    /**
     * Puts a slash between each pair of parts and none at the ends: ("api", "Users", "Get") gives
     * "api/Users/Get". A null or empty argument list gives an empty string, and a null element is
     * appended as the text null.
     */
    public static String getFullUrl(String... args){
        StringBuilder urlComplete = new StringBuilder();
        if(args != null)
            for (int i = 0; i < args.length; i++){
                urlComplete.append(args[i]);
                if(i < args.length -1)
                    urlComplete.append("/");
            }
        return urlComplete.toString();
    }

    public static Retrofit getScalarClient(String baseUrl) {
        // Uses the scalar converter, so the Gson date pattern does not apply. Reads and connects
        // get 60-second timeouts.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .client(httpClient)
                .build();
    }

    /**
     * Shortcut with no extra headers; the interceptor skips a null map.
     */
    public static Retrofit getJsonAuthClient(String baseUrl, String user, String password) {
        return getJsonAuthClient(baseUrl, user, password, null);
    }

    public static Retrofit getJsonAuthClient(String baseUrl, String user, String password, HashMap<String, String> extraHeaders) {
        // Basic credentials are built from user and password, and each extra header is added to
        // every request.
        AuthInterceptor interceptor = new AuthInterceptor(user, password, extraHeaders);
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(httpClient)
                .build();
    }

    /**
     * Informa si se cuenta con algún tipo de servicio de internet en el dispositivo Android
     * @param context Contexto usado en la llamada
     * @return True si se cuenta con algún tipo de internet
     */
    public static boolean getInternetState(Context context){
        // Scans every network the system reports. A network counts only if its type name is wifi
        // or mobile (case-insensitive) and it is connected, so other types such as ethernet never
        // count.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();

        boolean wifi = false, mobiledata = false;

        for (NetworkInfo info : networkInfos){
            if(info.getTypeName().equalsIgnoreCase("wifi"))
                if(info.isConnected())
                    wifi = true;

            if(info.getTypeName().equalsIgnoreCase("mobile"))
                if(info.isConnected())
                    mobiledata = true;
        }

        return wifi || mobiledata;
    }

    /**
     * Informa si el dispositivo cuenta con conexión de internet vía Wifi
     * @param context Contexto a usar en la verificación
     * @return True si cuenta con Wifi activo
     */
    public static boolean getWifiInternetState(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();

        for (NetworkInfo info : networkInfos){
            // Returns at the first connected wifi network found.
            if(info.getTypeName().equalsIgnoreCase("wifi") && info.isConnected())
                return true;
        }

        return false;
    }

    /**
     * Informa si el dispositivo cuenta con conexión de datos móviles
     * @param context Contexto a usar en la verificación
     * @return True si cuenta con conexión de datos móviles
     */
    public static boolean getDAtosInternetState(Context context){
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo[] networkInfos = manager.getAllNetworkInfo();

        for (NetworkInfo info : networkInfos){
            // Returns at the first connected mobile network found.
            if(info.getTypeName().equalsIgnoreCase("mobile"))
                if(info.isConnected())
                    return true;
        }

        return false;
    }
}
