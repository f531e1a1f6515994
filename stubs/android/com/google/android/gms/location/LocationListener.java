// Stand-in for Google Play services' location LocationListener (the real SDK needs Google Play services): told of each new device position.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
