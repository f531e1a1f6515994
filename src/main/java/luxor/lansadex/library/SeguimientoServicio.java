/*
 * A background tracking service that collects fused location fixes (5 m minimum displacement, 2–3
 * s intervals) and orientation-sensor headings, then periodically builds a Seguimiento from the
 * latest fix. A single main-thread loop, started by onStartCommand or the first onLocationChanged
 * and guarded by handleIniciado, either passes that record to the subclass's registrarSeguimiento
 * when the device is online or calls actualizarNC and schedules runnableEstado when offline. The
 * loop repeats every INTERVALO_SEGUIMIENTO_ENVIO seconds and stops the service once getUsuario
 * returns null. The ITrackingListener list is static, so it is shared by every instance. This
 * class only reads lastEnviada; it is protected so subclasses can maintain it.
 */
package luxor.lansadex.library;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.brirolin.appconfig.rest.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import luxor.lansadex.library.base.LocationObjectListener;
import luxor.lansadex.library.dsensor.DSensorEvent;
import luxor.lansadex.library.dsensor.DSensorManager;
import luxor.lansadex.library.dsensor.interfaces.DProcessedEventListener;
import luxor.lansadex.library.interfaces.ITrackingListener;
import luxor.lansadex.library.negocio.Seguimiento;

public abstract class SeguimientoServicio extends Service implements LocationListener, DProcessedEventListener {

    public static String KEY_URL_VERSION = "KEY_URL_VERSION";

    public static int NC = 2147483645;
    private static List<ITrackingListener> listeners = new ArrayList<>();
    public LocationObjectListener locationObjectListener;
    protected Location lastEnviada;
    protected Location lastLocation;
    protected Date lastDate = null;
    protected Handler handlerEstado = new Handler();
    protected Runnable runnableEstado = new Runnable() {
        @Override
        public void run() {
            actualizarNC();
        }
    };
    protected boolean inline = false;
    protected String STATE_CHANNEL_ID = "state";
    private Handler handler = new Handler();
    private boolean handleIniciado;
    /**
     * Latest heading from the orientation sensor (values[0]); it stays 0 until the first sensor
     * event arrives.
     */
    private float angle = 0;
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (getUsuario() != null) {
                // A record is built only when there is a fix, the GPS provider is on, and the fix
                // differs from the last one sent.
                if (lastLocation != null && GlobalAppSTLib.GPSEnabled(SeguimientoServicio.this) && !lastLocation.equals(lastEnviada)) {
                    Seguimiento s = new Seguimiento();
                    s.setLat(lastLocation.getLatitude());
                    s.setLng(lastLocation.getLongitude());

                    // The sensor heading is preferred, with 0 and NaN treated as no reading.
                    // Otherwise the bearing from the last sent fix to the current one is used, and
                    // with no previous send no angle is set.
                    if (angle != 0 && !Float.isNaN(angle)) {
                        s.setAngle(angle);
                    } else if (lastEnviada != null) {
                        double bearing = calcBearing(lastEnviada.getLatitude(), lastEnviada.getLongitude(), lastLocation.getLatitude(), lastLocation.getLongitude());
                        s.setAngle((float) bearing);
                    }
                    s.setPrecision(lastLocation.getAccuracy());
                    if (ApiClient.getInternetState(SeguimientoServicio.this)) {
                        registrarSeguimiento(s);
                    } else {
                        actualizarNC();
                        // Offline status refresh delay: 10 s, or 25 s when inline and GPS is on.
                        long mils = 10000;
                        if (inline && GPSEnabled()) {
                            mils = 25000;
                        }
                        handlerEstado.postDelayed(runnableEstado, mils);
                    }
                } else {
                    // With no new fix to send, each registered listener receives
                    // onParqueoChange(null).
                    for (ITrackingListener listener : listeners
                            ) {
                        listener.onParqueoChange(null);
                    }
                }
                // Reschedules after every tick whether or not anything was sent. The interval is
                // given in seconds, so 5.0 becomes 5000 ms.
                handler.postDelayed(runnable, (long) (getConfigSTLib().getINTERVALO_SEGUIMIENTO_ENVIO() * 1000.0));
            } else {

                // Without a user the loop is not rescheduled and the service stops itself.
                actualizarNC();
                stopSelf();
            }
        }
    };

    @Override
    public void onProcessedValueChanged(DSensorEvent event) {
        // Ignores null events and empty value arrays so angle keeps its last reading.
        if (event != null && event.values.length > 0) {
            angle = event.values[0];
        }
    }

    protected List<ITrackingListener> getListeners() {
        return listeners;
    }

    protected abstract ConfigSTLib getConfigSTLib();

    public static void addListener(ITrackingListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ITrackingListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Initial great-circle bearing in degrees clockwise from north. Example: from (0,0) to (0,1),
     * Δλ is about 0.01745 rad, so x is about 0.01745 and y is 0; atan2 gives 90. Toward (0,-1) it
     * gives -90, which is shifted to 270.
     */
    private double calcBearing(double lat1, double lng1, double lat2, double lng2) {

        double latitudeSource = Math.toRadians(lat1);
        double longitudeSource = Math.toRadians(lng1);
        double latitudeDestiny = Math.toRadians(lat2);
        double longitudeDestiny = Math.toRadians(lng2);
        double longitud = longitudeDestiny - longitudeSource;
        double x = Math.sin(longitud) * Math.cos(latitudeDestiny);
        double y = Math.cos(latitudeSource) * Math.sin(latitudeDestiny) - Math.sin(latitudeSource) * Math.cos(latitudeDestiny) * Math.cos(longitud);
        double resultDegree = Math.toDegrees(Math.atan2(x, y));
        if (resultDegree < 0)
            resultDegree += 360.0;
        if (resultDegree < 0)
            resultDegree += 360.0;

        // NaN, for example from invalid coordinates, is reported as 0 instead.
        return Double.isNaN(resultDegree) ? 0 : resultDegree;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DSensorManager.stopDSensor();
        // Location updates, the sensor and both pending loops are all stopped, so no tick runs
        // after the service is destroyed.
        locationObjectListener.stopLocationUpdates();
        handler.removeCallbacks(runnable);
        handlerEstado.removeCallbacks(runnableEstado);
    }

    private void createNotificationChannel() {
        // Notification channels exist only from Android O; on earlier versions nothing is
        // registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.tlt_name_channel_state_notif);
            String description = getString(R.string.tlt_decript_channel_state_notif);
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel channel = new NotificationChannel(STATE_CHANNEL_ID, name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();

        locationObjectListener = new LocationObjectListener(this, this);
        locationObjectListener.setSmallestDisplacement(5f);
        locationObjectListener.setTimeFastestIntervalInMillis(2000);
        locationObjectListener.setTimeIntervalInMillis(3000);
        locationObjectListener.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Orientation events arrive in onProcessedValueChanged and feed angle.
        DSensorManager.startDProcessedSensor(this, SensorManager.SENSOR_ORIENTATION, this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a user nothing starts, yet START_STICKY is still returned.
        if (getUsuario() != null) {
            locationObjectListener.startLocationUpdates();
            // Repeated start commands restart location updates but post the loop only once.
            if (!handleIniciado) {
                handler.post(runnable);
                handleIniciado = true;
            }
            actualizarNC();
        }
        // START_STICKY asks the system to recreate the service if it kills it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public boolean GPSEnabled() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void onLocationChanged(Location location) {
        lastLocation = location;
        if (getUsuario() != null) {
            // A fix can start the loop too, but only when the GPS provider is on.
            if (!handleIniciado && GPSEnabled()) {
                handler.post(runnable);
                handleIniciado = true;
            }
        } else {
            handler.removeCallbacks(runnable);
            actualizarNC();
            stopSelf();
        }
    }

    /**
     * No-op hook for subclasses, called whenever tracking state changes: on start, when offline,
     * and before stopping.
     */
    public void actualizarNC(){}

    public abstract void registrarSeguimiento(Seguimiento seguimiento);

    public abstract Object getUsuario();

    public abstract boolean isDisponible();
}
