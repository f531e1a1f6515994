/*
 * Describes a place that can show up in search results: an ID-typed identifier, a map coordinate,
 * display texts, an image URL or resource, and a hook that fills a SimpleDraweeView.
 */
package luxor.lansadex.library.search_place.interfaces;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.LatLng;

public interface IPlaceSearchable<ID> {

    ID getId();

    LatLng getLatLng();

    CharSequence getTitle();

    CharSequence getSubTitle();

    CharSequence getDescript();

    String getUrlImage();

    CharSequence getHeader();

    Integer getImageResource();

    void ProcessImageView(SimpleDraweeView imageView);

}
