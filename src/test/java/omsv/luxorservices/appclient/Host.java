package omsv.luxorservices.appclient;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run (Robolectric starts neither the next activity nor a started service by
 * itself): keeps the task's activity stack, runs the main looper in step with real time so network
 * replies arrive, follows each started activity and service, hands results back, answers permission
 * requests as the system's prompt would for a user who allows, and shows the screen.
 */
public final class Host {

    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        /** Resumed (on screen, not under another activity); a stopped activity isn't paused again. */
        boolean resumed = true;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    /**
     * Robolectric's own TabHost shadow fakes addTab (the indicator goes into the TabHost, no content is
     * hidden or shown); a device runs TabHost's real code, which these empty shadows let through
     * (named in robolectric.properties).
     */
    @Implements(android.widget.TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(android.widget.TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /**
     * A device's Geocoder asks the platform's geocoding service; Robolectric's finds nothing. This one
     * asks the replacement server's gazetteer for the named place nearest to the point (named in
     * robolectric.properties).
     */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            Context app = RuntimeEnvironment.getApplication();
            HttpURLConnection c = (HttpURLConnection) new URL(app.getString(R.string.urlBase)
                    + "stub/places/reverse?lat=" + latitude + "&lng=" + longitude).openConnection();
            List<Address> found = new ArrayList<>();
            if (c.getResponseCode() == 200) {
                try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                    JsonObject place = JsonParser.parseReader(in).getAsJsonObject();
                    Address address = new Address(Locale.getDefault());
                    address.setFeatureName(place.get("name").getAsString());
                    address.setAddressLine(0, place.get("address").getAsString());
                    address.setLatitude(place.get("lat").getAsDouble());
                    address.setLongitude(place.get("lng").getAsDouble());
                    found.add(address);
                }
            }
            return found;
        }
    }

    private static final List<Entry> stack = new ArrayList<>();
    private static final Map<Class<?>, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents for other apps (WhatsApp, dialer, SMS, browser): kept here, not started. */
    public static final List<Intent> external = new ArrayList<>();

    private Host() {
    }

    /** Starts the task with this activity (the launcher's part) and runs until the app settles. */
    public static Activity launch(Class<? extends Activity> cls, Intent intent) {
        reset();
        push(cls, intent, -1);
        return run(300);
    }

    /** Runs the app for about this many milliseconds of real and looper time. */
    public static Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            follow();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        return current();
    }

    /** Runs until the top activity is of this class, or fails after the time given. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T runUntil(Class<T> cls, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Activity a = run(100);
            if (cls.isInstance(a)) {
                return (T) a;
            }
        }
        throw new AssertionError("expected " + cls.getSimpleName() + " on top, found " + describe());
    }

    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public static <T extends Service> T service(Class<T> cls) {
        ServiceController<? extends Service> c = services.get(cls);
        return c == null ? null : cls.cast(c.get());
    }

    private static void follow() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric hands the started activities back newest first; Android starts them in order.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            List<ShadowActivity.IntentForResult> prompts = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(app).getNextStartedActivityForResult()) != null) {
                if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.intent.getAction())) {
                    prompts.add(next);
                    continue;
                }
                if (next.intent.getComponent() == null) {
                    external.add(next.intent);
                    continue;
                }
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult s : started) {
                startFor(s.intent, s.requestCode);
                changed = true;
            }
            for (ShadowActivity.IntentForResult p : prompts) {
                prompt(p);
                changed = true;
            }
            Intent service;
            while ((service = shadowOf(app).getNextStartedService()) != null) {
                startService(service);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Entry e = stack.get(i);
                if (e.controller.get().isFinishing()) {
                    finish(i);
                    changed = true;
                    break;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void startFor(Intent intent, int requestCode) {
        Class<? extends Activity> cls = activityClass(intent);
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                destroy(stack.remove(stack.size() - 1));
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass() == cls) {
                    while (stack.size() > i) {
                        destroy(stack.remove(stack.size() - 1));
                    }
                    break;
                }
            }
        }
        if (!stack.isEmpty()) {
            Entry top = stack.get(stack.size() - 1);
            if (top.resumed && !top.controller.get().isFinishing()) {
                top.controller.pause().stop();
                top.resumed = false;
            }
        }
        push(cls, intent, requestCode);
    }

    private static void push(Class<? extends Activity> cls, Intent intent, int requestCode) {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Entry(c, intent, requestCode));
        c.setup();
    }

    private static void finish(int index) {
        Entry e = stack.remove(index);
        boolean wasTop = index == stack.size();
        ShadowActivity child = shadowOf(e.controller.get());
        destroy(e);
        if (wasTop && !stack.isEmpty()) {
            Entry parent = stack.get(stack.size() - 1);
            if (e.requestCode >= 0) {
                shadowOf(parent.controller.get()).receiveResult(e.intent, child.getResultCode(), child.getResultIntent());
            }
            if (!parent.controller.get().isFinishing()) {
                parent.controller.restart().resume();
                parent.resumed = true;
            }
        }
    }

    /**
     * The system's permission prompt over the activity that asked (Activity.requestPermissions starts
     * it for a result): the activity is paused under it, the user allows what was asked, the result
     * comes back the way the system delivers it and the activity resumes.
     */
    private static void prompt(ShadowActivity.IntentForResult request) {
        Entry e = stack.get(stack.size() - 1);
        String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        e.controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        if (Arrays.asList(names).contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
            // allowing precise location allows approximate location too
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        shadowOf(e.controller.get()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        e.controller.resume();
    }

    private static void destroy(Entry e) {
        try {
            e.controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            e.controller.destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static void startService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            ServiceController<? extends Service> c = services.get(cls);
            if (c == null) {
                c = Robolectric.buildService(cls, intent).create();
                services.put(cls, c);
            }
            c.withIntent(intent).startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends every activity and service of the last run. */
    public static void reset() {
        while (!stack.isEmpty()) {
            destroy(stack.remove(stack.size() - 1));
        }
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        services.clear();
        external.clear();
    }

    /** The top activity's shown dialog of the dialog fragment with this tag, or null. */
    public static Dialog dialog(String tag) {
        Fragment f = ((FragmentActivity) current()).getSupportFragmentManager().findFragmentByTag(tag);
        Dialog d = f instanceof DialogFragment ? ((DialogFragment) f).getDialog() : null;
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts the user sees now: the top activity's and those of its open dialogs. */
    public static String screenText() {
        Activity a = current();
        StringBuilder sb = new StringBuilder();
        if (a == null) {
            return "";
        }
        texts(a.getWindow().getDecorView(), sb);
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    Dialog d = ((DialogFragment) f).getDialog();
                    if (d != null && d.isShowing()) {
                        texts(d.getWindow().getDecorView(), sb);
                    }
                }
            }
        }
        return sb.toString();
    }

    /** A view of the top activity's open dialog (a DialogFragment's), for a click on its buttons. */
    public static View dialogView(int id) {
        for (Fragment f : ((FragmentActivity) current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                View v = ((DialogFragment) f).getDialog().findViewById(id);
                if (v != null) {
                    return v;
                }
            }
        }
        throw new AssertionError("no open dialog shows the view " + id + " on " + describe());
    }

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            if (t != null && t.length() > 0) {
                sb.append(t).append('\n');
            } else if (h != null && h.length() > 0) {
                sb.append('[').append(h).append("]\n");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }

    /** Draws the top activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(File file) throws Exception {
        View decor = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static String describe() {
        StringBuilder sb = new StringBuilder();
        for (Entry e : stack) {
            sb.append(e.controller.get().getClass().getSimpleName()).append(' ');
        }
        return sb.toString().trim();
    }
}
