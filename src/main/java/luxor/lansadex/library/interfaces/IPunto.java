/*
 * Point that gives its map position as a LatLng; zone polygons are built from these.
 */
package luxor.lansadex.library.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface IPunto {
    LatLng getLatLng();
}
