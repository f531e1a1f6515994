// Stand-in for Google Play services' LocationCallback (the real SDK needs Google Play services): receives the updates of a location request.
package com.google.android.gms.location;

public class LocationCallback {

    public LocationCallback() {
    }

    public void onLocationResult(LocationResult result) {
    }

    public void onLocationAvailability(LocationAvailability availability) {
    }
}
