/*
 * Activity-side callbacks for choosing a place's coordinate as origin or destination, or clearing
 * the destination.
 */
package luxor.lansadex.library.search_place.interfaces;

import com.google.android.gms.maps.model.LatLng;
import com.brirolin.appconfig.base.IBaseActivity;

public interface IPlaceSearchableOriginDestListener extends IBaseActivity {
    void onOriginClick(LatLng location);
    void onDestClick(LatLng location);
    void onDestClear();
}
