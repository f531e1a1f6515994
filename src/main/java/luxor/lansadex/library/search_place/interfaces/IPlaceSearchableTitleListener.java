/*
 * Callback that receives a chosen place's coordinate along with its title and subtitle.
 */
package luxor.lansadex.library.search_place.interfaces;

import com.google.android.gms.maps.model.LatLng;

public interface IPlaceSearchableTitleListener {
    void onSelectedPlace(LatLng location, CharSequence title, CharSequence subtitle);
}
