// Stand-in for Google Play services' FusedLocationProviderClient (the real SDK needs Google Play services): fed by Android's LocationManager GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    /** The platform listener forwarding to each registered callback, shared by all clients as the real service is. */
    private static final Map<LocationCallback, android.location.LocationListener> forwarders = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest position GPS (else the network provider) has; null if there is none. */
    public Task<Location> getLastLocation() {
        try {
            LocationManager manager = locationManager();
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            return Tasks.forResult(location);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Registers a GPS listener on the given looper that hands each position to the callback. A position
     * the device already has is delivered first, as a fused provider answers with its current fix.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        if (looper == null) looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final LocationManager manager = locationManager();
        synchronized (forwarders) {
            android.location.LocationListener old = forwarders.remove(callback);
            if (old != null) manager.removeUpdates(old);
        }
        final android.location.LocationListener forwarder = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            }

            @Override
            public void onProviderEnabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(true));
            }

            @Override
            public void onProviderDisabled(String provider) {
                callback.onLocationAvailability(new LocationAvailability(false));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }
        };
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, Math.max(request.getFastestInterval(), 0),
                    request.getSmallestDisplacement(), forwarder, looper);
            synchronized (forwarders) {
                forwarders.put(callback, forwarder);
            }
            final Location last = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            new Handler(looper).post(() -> {
                synchronized (forwarders) {
                    if (forwarders.get(callback) != forwarder) return;
                }
                callback.onLocationAvailability(new LocationAvailability(last != null
                        || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)));
                if (last != null) forwarder.onLocationChanged(last);
            });
            return Tasks.forResult(null);
        } catch (SecurityException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        android.location.LocationListener forwarder;
        synchronized (forwarders) {
            forwarder = forwarders.remove(callback);
        }
        if (forwarder != null) locationManager().removeUpdates(forwarder);
        return Tasks.forResult(null);
    }
}
