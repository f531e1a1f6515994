/*
 * OkHttp interceptor that rebuilds each outgoing request before passing it down the chain. It adds
 * JSON content headers, then an optional Basic Authorization header, then any extra headers.
 */
package com.brirolin.appconfig.rest;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    public static final String APLICATION_JSON = "application/json";

    /**
     * Stays null with the no-argument constructor, which then sends no Authorization header.
     */
    private String credentials = null;

    private HashMap<String, String> extraHeaders;

    public AuthInterceptor(String user, String password, HashMap<String, String> extraHeaders) {
        credentials = Credentials.basic(user, password);
        this.extraHeaders = extraHeaders;
    }

    public AuthInterceptor(String user, String password
    ) {
        credentials = Credentials.basic(user, password);
    }

    public AuthInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // header() replaces any value already set under that name, so these override headers from
        // the original request.
        Request.Builder builder = request.newBuilder().header("Content-Type", APLICATION_JSON).header("charset", "UTF-8");

        if(credentials != null)
            builder.header("Authorization", credentials);

        // Extra headers are applied last, so an entry named Content-Type or Authorization replaces
        // the value set above.
        if (extraHeaders != null && extraHeaders.size() > 0) {
            for (String key : extraHeaders.keySet()){
                builder.header(key, extraHeaders.get(key));
            }
        }

        return chain.proceed(builder.build());
    }
}
