package luxor.lansadex.library;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import luxor.lansadex.library.interfaces.IPunto;

/**
 * Static map helpers. situarMapa moves the camera at once and animateCameraTo animates it; both
 * do nothing while the map is still null. Distances are in metres.
 */
public class UtilsMapa {
    private static final long MARKER_ANIMATION_MS = 500;

    /**
     * Ray casting with longitude as x and latitude as y: a point is inside when a ray from it
     * crosses the polygon's edges an odd number of times. The last point closes on the first.
     */
    public static boolean PoligonoContainsPoint(LatLng point, List<? extends IPunto> poligono) {
        boolean inside = false;
        int n = poligono.size();
        for (int i = 0, j = n - 1; i < n; j = i++) {
            LatLng a = poligono.get(i).getLatLng();
            LatLng b = poligono.get(j).getLatLng();
            if ((a.latitude > point.latitude) != (b.latitude > point.latitude)
                    && point.longitude < (b.longitude - a.longitude) * (point.latitude - a.latitude) / (b.latitude - a.latitude) + a.longitude) {
                inside = !inside;
            }
        }
        return inside;
    }

    public static float getDistance(LatLng from, LatLng to) {
        float[] results = new float[1];
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    public static void situarMapa(GoogleMap map, LatLng latLng) {
        if (map != null)
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public static void situarMapa(GoogleMap map, LatLng latLng, float zoom) {
        if (map != null)
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    public static void animateCameraTo(GoogleMap map, LatLng latLng) {
        if (map != null)
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    public static void animateCameraTo(GoogleMap map, LatLng latLng, float zoom) {
        if (map != null)
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /** Fits both points in view, padding in pixels. */
    public static void situarMapaPuntos(GoogleMap map, LatLng a, LatLng b, int padding) {
        situarMapaPuntos(map, padding, a, b);
    }

    public static void situarMapaPuntos(GoogleMap map, int padding, LatLng... puntos) {
        if (map == null || puntos.length == 0)
            return;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng punto : puntos)
            builder.include(punto);
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
    }

    /** Slides the marker from where it is to the target over half a second. */
    public static void animateMarkerTo(final Marker marker, final LatLng target) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final long start = SystemClock.uptimeMillis();
        final LatLng from = marker.getPosition();
        final Interpolator interpolator = new AccelerateDecelerateInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                float t = Math.min(1f, (float) (SystemClock.uptimeMillis() - start) / MARKER_ANIMATION_MS);
                float v = interpolator.getInterpolation(t);
                marker.setPosition(new LatLng(from.latitude + (target.latitude - from.latitude) * v,
                        from.longitude + (target.longitude - from.longitude) * v));
                if (t < 1f)
                    handler.postDelayed(this, 16);
            }
        });
    }

    /** Decodes a Google encoded polyline (5 decimal places). */
    public static List<LatLng> decodePoly(String encoded) {
        List<LatLng> poly = new ArrayList<>();
        int index = 0, lat = 0, lng = 0;
        while (index < encoded.length()) {
            int[] value = new int[2];
            for (int k = 0; k < 2; k++) {
                int b, shift = 0, result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[k] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            lat += value[0];
            lng += value[1];
            poly.add(new LatLng(lat / 1E5, lng / 1E5));
        }
        return poly;
    }

    /**
     * Reverse geocodes the point (blocking). Each address line is followed by ", "; "" when
     * nothing is found or the lookup fails.
     */
    public static String getDireccion(Context context, LatLng latLng) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latLng.latitude, latLng.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++)
                    sb.append(addresses.get(0).getAddressLine(i)).append(", ");
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
