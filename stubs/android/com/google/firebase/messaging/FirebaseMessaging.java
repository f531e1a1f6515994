// Stand-in for Firebase Messaging's FirebaseMessaging (the real SDK needs Google's servers): a token per install, and a poll of the replacement server's push queue whose messages go to the app's MESSAGING_EVENT service.
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FirebaseMessaging {

    static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String EXTRA_TOKEN = "token";

    private static final String TAG = "FirebaseMessagingStandIn";
    private static final String PREFS = "com.google.firebase.messaging";
    private static final long POLL_MS = 3000;

    private static FirebaseMessaging instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Thread poller;
    private volatile boolean stopped;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** Bound to the running Application; a new Application (as each Robolectric test makes) gets a new instance. */
    public static synchronized FirebaseMessaging getInstance() {
        Context app = currentApplication();
        if (instance == null || instance.context != app) {
            if (instance != null) instance.stopped = true;
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    private static Context currentApplication() {
        try {
            // The Application comes from ActivityThread by reflection rather than from an
            // initialized FirebaseApp; when there is none, this throws an IllegalStateException,
            // as the SDK does.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) return (Context) app;
        } catch (ReflectiveOperationException ignored) {
        }
        throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** When on, the token is made (and polling starts) right away instead of at the first getToken. */
    public void setAutoInitEnabled(boolean enabled) {
        // Turning auto-init off does nothing here, so an existing token and its polling carry on;
        // the SDK stores the setting and stops automatic token creation.
        if (enabled) token();
    }

    public Task<String> getToken() {
        // The task completes at once with a token made locally from 24 random bytes, instead of a
        // registration token fetched from FCM asynchronously.
        return Tasks.forResult(token());
    }

    /** The install's token, made and kept on first use; a new token is also handed to the app's service. */
    private synchronized String token() {
        String token = prefs().getString(EXTRA_TOKEN, null);
        if (token == null) {
            byte[] bytes = new byte[24];
            new SecureRandom().nextBytes(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b));
            token = sb.toString();
            prefs().edit().putString(EXTRA_TOKEN, token).apply();
            final String fresh = token;
            main.post(() -> start(new Intent(ACTION_NEW_TOKEN).putExtra(EXTRA_TOKEN, fresh)));
        }
        if (poller == null) {
            final String polled = token;
            final String base = baseUrl();
            poller = new Thread(() -> poll(base, polled), "firebase-messaging-stand-in");
            poller.setDaemon(true);
            poller.start();
        }
        return token;
    }

    /** GET {urlBase}stub/push/poll?token=TOKEN every few seconds; each returned object is one data message. */
    private void poll(String base, String token) {
        // Messages arrive by polling the urlBase server every three seconds rather than by push,
        // and only while the process runs and this instance is current.
        String url = Uri.parse(base + "stub/push/poll").buildUpon().appendQueryParameter("token", token).build().toString();
        while (!stopped) {
            try {
                JSONArray messages = new JSONArray(get(url));
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject message = messages.getJSONObject(i);
                    final Map<String, String> data = new HashMap<>();
                    for (Iterator<String> keys = message.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        data.put(key, message.getString(key));
                    }
                    main.post(() -> deliver(base + "stub/push", data));
                }
            } catch (Exception e) {
                Log.v(TAG, "push poll failed: " + e);
            }
            try {
                Thread.sleep(POLL_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private void deliver(String from, Map<String, String> data) {
        if (stopped) return;
        Intent intent = new Intent(ACTION_MESSAGING_EVENT);
        for (Map.Entry<String, String> entry : data.entrySet()) intent.putExtra(entry.getKey(), entry.getValue());
        intent.putExtra(RemoteMessage.EXTRA_FROM, from);
        start(intent);
    }

    /** Starts the app's service declared with the MESSAGING_EVENT action, if there is one. */
    private void start(Intent intent) {
        Intent probe = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(probe, 0);
        if (services == null || services.isEmpty()) {
            Log.w(TAG, "no service for " + ACTION_MESSAGING_EVENT + "; dropped " + intent.getAction());
            return;
        }
        intent.setComponent(new ComponentName(context.getPackageName(), services.get(0).serviceInfo.name));
        context.startService(intent);
    }

    private String baseUrl() {
        int id = context.getResources().getIdentifier("urlBase", "string", context.getPackageName());
        String base = id == 0 ? "" : context.getString(id);
        return base.endsWith("/") ? base : base + "/";
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
