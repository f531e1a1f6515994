/*
 * An application base class that initializes Fresco with its Java transcoder and native code
 * disabled, turns on Firebase messaging auto-init, and loads three Roboto typefaces into static
 * fields. It also runs a GPS polling loop. A main-thread handler fires the runnable, the runnable
 * spawns a worker thread that reads the GPS provider state, the result is posted back to the main
 * thread as onGPSEnabled or onGPSDisabled for each registered listener, and then the runnable is
 * rescheduled. Subclasses supply the config type and implement SesionInvalida and ActivityInicial.
 */
package luxor.lansadex.library;

import android.content.Context;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Handler;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.firebase.messaging.FirebaseMessaging;
import com.brirolin.appconfig.GlobalApp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class GlobalAppSTLib<T extends ConfigSTLib> extends GlobalApp<T> {
    /**
     * Static typefaces stay null until onCreate loads them; the setters below check for null so
     * early calls are a no-op.
     */
    public static Typeface light;
    public static Typeface regular;
    public static Typeface bold;
    private List<VerificadorInternetListener> listeners = new ArrayList<>();
    /**
     * Created with no looper argument, so it binds to the thread that constructs the application.
     * Both the first post and the later reposts go through it.
     */
    public Handler handler = new Handler();
    /**
     * Each tick does the provider check on a new thread, so the main thread never waits on
     * LocationManager. Listener callbacks are then hopped back to the main thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // With no listeners the GPS check is skipped, but the loop still reschedules
                    // itself below.
                    if (listeners.size() > 0) {
                        if (GPSEnabled(GlobalAppSTLib.this)) {
                            runOnUiThread(new Callable() {
                                @Override
                                public Object call() throws Exception {
                                    for (VerificadorInternetListener listener : getListeners()
                                            ) {
                                        listener.onGPSEnabled();
                                    }
                                    return null;
                                }
                            });
                        } else {
                            runOnUiThread(new Callable() {
                                @Override
                                public Object call() throws Exception {
                                    for (VerificadorInternetListener listener : getListeners()
                                            ) {
                                        listener.onGPSDisabled();
                                    }
                                    return null;
                                }
                            });
                        }
                    }
                    // Rescheduled from the worker thread after the check, so ticks are about 2 s
                    // apart plus the time the check takes.
                    handler.postDelayed(runnable, 2000);
                }
            }).start();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco is configured with buffer memory chunks and the Java transcoder, and native code
        // is disabled through the experiment builder.
        Fresco.initialize(getApplicationContext(),
                ImagePipelineConfig.newBuilder(getApplicationContext())
                        .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                        .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                        .experiment().setNativeCodeDisabled(true)
                        .build());

        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // First GPS check runs 1 s after startup; later checks repeat every 2 s from the runnable.
        handler.postDelayed(runnable, 1000);

        light = Typeface.createFromAsset(getAssets(), "fonts/roboto_light.ttf");
        regular = Typeface.createFromAsset(getAssets(), "fonts/roboto_regular.ttf");
        bold = Typeface.createFromAsset(getAssets(), "fonts/roboto_bold.ttf");
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed right after the base context is attached, before onCreate or any
        // other application code runs.
        MultiDex.install(this);
    }

    public abstract void SesionInvalida();

    public void setRegularTypeFace(TextView tv) {
        if (tv != null && regular != null) {
            tv.setTypeface(regular);
        }
    }

    public void setLightTypeFace(TextView tv) {
        if (tv != null && light != null) {
            tv.setTypeface(light);
        }
    }
    public void setBoldTypeFace(TextView tv) {
        if (tv != null && bold != null) {
            tv.setTypeface(bold);
        }
    }

    public static Typeface getRegular() {
        return regular;
    }

    public static Typeface getLight() {
        return light;
    }

    public static Typeface getBold() {
        return bold;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Removes only the pending post; a worker thread already running can still repost the
        // runnable once it finishes.
        handler.removeCallbacks(runnable);
    }

    /**
     * Posts through a new main-looper handler on every call. Exceptions thrown by the callable are
     * printed and swallowed, so one failing listener batch does not crash the loop.
     */
    public void runOnUiThread(final Callable callable) {
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void addListener(VerificadorInternetListener listener) {
        // Adds and removes lock the list itself, so concurrent registrations from different
        // threads do not corrupt it.
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    private List<VerificadorInternetListener> getListeners() {
        return listeners;
    }

    public void removeListener(VerificadorInternetListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public abstract Class ActivityInicial();



    public interface VerificadorInternetListener {
        void onPingToGoogleSuccess();

        void onPingToGoogleFailure();

        void onGPSDisabled();

        void onGPSEnabled();
    }

    /**
     * Static so callers with any Context, such as the tracking service, can check the GPS provider
     * without an instance.
     */
    public static boolean GPSEnabled(Context baseContext) {
        LocationManager locationManager = (LocationManager) baseContext.getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
