/*
 * Wraps a Places autocomplete prediction as a searchable item. The title and description come from
 * the prediction's primary and secondary text, and the subtitle is a fixed label. No image URL or
 * resource is given, so the adapter leaves the image slot invisible. Coordinates come from a Place
 * set later through setPlace, which must happen before getLatLng is called.
 */
package luxor.lansadex.library.search_place.entities;

import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import luxor.lansadex.library.search_place.interfaces.IPlaceSearchable;

public class PredictionSearchable implements IPlaceSearchable<String> {
	private AutocompletePrediction autocompletePrediction;

	private String header;
	/**
	 * A single shared span, used to style the matched parts of the prediction text, so matches
	 * look like the rest of the text.
	 */
	private static final CharacterStyle STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
	private Place place;

	public PredictionSearchable(AutocompletePrediction autocompletePrediction, String header) {
		this.autocompletePrediction = autocompletePrediction;
		this.header = header;
	}

	public void setAutocompletePrediction(AutocompletePrediction autocompletePrediction) {
		this.autocompletePrediction = autocompletePrediction;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	/**
	 * Leaves header null, so the adapter hides the header view for this item.
	 */
	public PredictionSearchable(AutocompletePrediction autocompletePrediction) {
		this.autocompletePrediction = autocompletePrediction;
	}

	public void setPlace(Place place) {
		this.place = place;
	}

	public Place getPlace() {
		return place;
	}

	@Override
	public String getId() {
		// The id is the prediction's place id, which can be used to fetch the full Place.
		return autocompletePrediction.getPlaceId();
	}

	@Override
	public CharSequence getTitle() {
		return autocompletePrediction.getPrimaryText(STYLE_NORMAL);
	}

	@Override
	public CharSequence getDescript() {
		return autocompletePrediction.getSecondaryText(STYLE_NORMAL);
	}

	@Override
	public CharSequence getHeader() {
		return header;
	}

	@Override
	public void ProcessImageView(SimpleDraweeView imgPlace) {

	}

	@Override
	public CharSequence getSubTitle() {
		// Constant and non-empty, so the subtitle view is always shown for predictions.
		return "Sitio Google";
	}

	@Override
	public String getUrlImage() {
		return null;
	}

	@Override
	public Integer getImageResource() {
		// With both image getters returning null, the adapter makes the image view invisible.
		return null;
	}

	@Override
	public LatLng getLatLng() {
		// Precondition: setPlace must have been called first, or place is null here and this
		// throws a NullPointerException.
		return place.getLatLng();
	}
}
