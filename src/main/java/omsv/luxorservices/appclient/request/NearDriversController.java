/*
 * Keeps the taxi markers on a map in step with the drivers near a location by polling a REST
 * service. onMapReady, onLocationChange and onRequestCareerTypeIdChange store their input and
 * trigger requestNearDrivers. Each request's onFinish schedules the next poll after the configured
 * interval, and the host's onResume and onPause start and stop that loop through isResummed and
 * the shared Handler. Each response is reconciled against driverMarkers, which is keyed by driver
 * id: markers of drivers no longer listed are removed, new drivers get a marker, and known drivers
 * animate to their new position.
 */
package omsv.luxorservices.appclient.request;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.UtilsMapa;
import luxor.lansadex.library.entities.EDriverLatLng;
import luxor.lansadex.library.utils.PictUtil;

import omsv.luxorservices.appclient.R;
import omsv.luxorservices.appclient.rest.Taxi.GetNearDriversRest;

public class NearDriversController {

    /**
     * Returns null and adds nothing until onMapReady has supplied the map.
     */
    public Marker addMarker(LatLng latLng, BitmapDescriptor bd) {
        if (googleMap == null) return null;
        MarkerOptions options = new MarkerOptions().position(latLng).icon(bd);
        return googleMap.addMarker(options);
    }

    private int markerSize;

    private Context context;
    private Handler handler = new Handler();
    private boolean isResummed = false;
    public NearDriversController(Context context) {
        // A null type id means no request type is passed to the near-drivers call.
        this(context,null);
    }
    public NearDriversController(Context context, Short nRequestCareerTypeId) {
        super();
        this.context = context;
        // Markers are square, at 10% of the screen width; for example, 1080 px wide gives 108 px.
        markerSize = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.10);

        this.nRequestCareerTypeId = nRequestCareerTypeId;

        // A single REST object is built here and reused for every poll, so these overrides handle
        // every response.
        getNearDriversRest = new GetNearDriversRest(context) {

            @Override
            public void onFinish() {
                super.onFinish();
                // Removing before posting keeps at most one pending poll. The configured interval
                // is in seconds; postDelayed takes milliseconds.
                handler.removeCallbacks(runnable);
                if (isResummed)
                    handler.postDelayed(runnable, (long) (this.configST.getINTERVALO_SEGUIMIENTO_ENVIO() * 1000.0));
            }

            @Override
            public void onSuccess(List<EDriverLatLng> lstDrivers) {
                //Eliminamos los que no se encuentran en la lista.
                List<Long> paraEliminar = new ArrayList<>();
                // Ids to drop are collected first and removed afterwards, because removing from
                // the SparseArray while walking it by index would shift the entries that follow.
                for(int i = 0; i < driverMarkers.size(); i++) {
                    long value = driverMarkers.keyAt(i);
                    boolean encontrado = false;
                    for (EDriverLatLng lstDriver : lstDrivers) {
                        if (lstDriver.getnDriverId() == value) {
                            encontrado = true;
                            break;
                        }
                    }
                    if (!encontrado) {
                        paraEliminar.add(value);
                    }
                }
                for (long value : paraEliminar) {
                    driverMarkers.get((int) value).remove();
                    driverMarkers.remove((int) value);
                }

                //Se crean los marcadores nuevos y se mueven los existentes.
                for (EDriverLatLng driver : lstDrivers) {
                    // Keys are the driver id cast to int, the same cast used by put and remove.
                    Marker current = driverMarkers.get((int)driver.getnDriverId());
                    if (current == null) {
                        BitmapDescriptor bd = PictUtil.buildBitmapDescriptor(context, R.drawable.ic_taxi, ContextCompat.getColor(context, R.color.colorPrimary), markerSize, markerSize);
                        current = addMarker(driver.getLatLng(), bd);
                        driverMarkers.put((int)driver.getnDriverId(), current);
                    } else {
                        // An existing marker is moved, not recreated, so it keeps its icon and
                        // only its position changes.
                        UtilsMapa.animateMarkerTo(current, driver.getLatLng());
                    }
                }
            }
        };
    }

    /**
     * One shared Runnable instance, so each removeCallbacks call cancels whichever poll is
     * pending, whatever path scheduled it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            requestNearDrivers();
        }
    };

    private GoogleMap googleMap;
    private LatLng latLng;
    private Short nRequestCareerTypeId;
    private SparseArray<Marker> driverMarkers = new SparseArray<>();
    private GetNearDriversRest getNearDriversRest;

    public void requestNearDrivers() {
        // With no location or no map yet, no request is sent and the check is retried every 5000
        // ms while resumed; an onResume that comes before onMapReady ends up here.
        if (latLng == null || googleMap == null) {
            handler.removeCallbacks(runnable);
            if (isResummed)
                handler.postDelayed(runnable,5000);
        } else {
            // A fresh LatLng is passed, so the call gets its own copy of the current position.
            getNearDriversRest.call(new LatLng(latLng.latitude, latLng.longitude),nRequestCareerTypeId);
        }
    }

    public void onPause() {
        handler.removeCallbacks(runnable);
        // Clearing the flag also stops a request that is still in flight from scheduling another
        // poll in its onFinish.
        isResummed = false;
    }
    public void onResume() {
        isResummed = true;
        // The first poll runs as soon as the Handler processes the posted Runnable, without
        // waiting for the interval.
        handler.post(runnable);
    }
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        requestNearDrivers();
    }
    public void onLocationChange(LatLng latLng) {
        this.latLng = latLng;
        requestNearDrivers();
    }

    /**
     * Polls at once with the new type; markers already on the map are kept and reconciled against
     * the new response.
     */
    public void onRequestCareerTypeIdChange(short nRequestCareerTypeId) {
        this.nRequestCareerTypeId = nRequestCareerTypeId;
        requestNearDrivers();
    }
}
