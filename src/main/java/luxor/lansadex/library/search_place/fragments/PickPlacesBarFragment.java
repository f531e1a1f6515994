/*
 * Shows an origin and a destination in a bar. The origin is picked through a search dialog that
 * this fragment creates and listens to. The destination flag decides what a tap on the origin
 * does. Before setDestination, the tap opens the search dialog. Once a destination is set, the tap
 * is reported to the host listener with the current origin. Clearing the destination resets the
 * flag and the destination point, restores the default label, and notifies the listener.
 */
package luxor.lansadex.library.search_place.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.brirolin.appconfig.Utils;

import luxor.lansadex.library.R;
import luxor.lansadex.library.base.BaseSTFragment;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableOriginDestListener;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableTitleListener;

/**
 * Fragmento para mostrar un origen y destino a nivel visual
 * Implementa el listener {@link IPlaceSearchableOriginDestListener}
 */
public class PickPlacesBarFragment extends BaseSTFragment<IPlaceSearchableOriginDestListener> implements IPlaceSearchableTitleListener {

	private TextView lblTitleOrigin, lblTitleDest, lblSubtitleOrigin, lblSubtitleDest;
	private SearchPlacesFragment searchFragmentOrigin;
	/**
	 * True only between setDestination and onClearDestinationClick; read by the origin button to
	 * choose between searching and reporting.
	 */
	private boolean destination;
	private LatLng latLngOrigin, latLngDest;
	private View btnOrigin, btnClearDest, btnDest;
	private ImageView imgOrigin, imgDest;

	public PickPlacesBarFragment() {
		super();
		// The dialog is created once here, with this fragment as its title listener, and reused on
		// every search tap; a place picked in it arrives in onSelectedPlace.
		searchFragmentOrigin = SearchPlacesFragment.showAlert(this);

	}

	@Override
	protected int viewResource() {
		return R.layout.fragment_pick_origin_dest;
	}

	@Override
	protected void inicializarVariables(Bundle savedInstanceState) {

	}

	@Override
	protected void instaciarIGU(Bundle savedInstanceState, View vista) {
		lblTitleOrigin = (TextView) vista.findViewById(R.id.lbl_title_origin);
		lblSubtitleOrigin = (TextView) vista.findViewById(R.id.lbl_subtitle_origin);
		btnOrigin = (View) vista.findViewById(R.id.btn_origin);
		lblTitleDest = (TextView) vista.findViewById(R.id.lbl_title_dest);
		lblSubtitleDest = (TextView) vista.findViewById(R.id.lbl_subtitle_dest);
		btnClearDest = (View) vista.findViewById(R.id.btn_clear_dest);
		btnDest = (View) vista.findViewById(R.id.btn_dest);

		imgOrigin = (ImageView) vista.findViewById(R.id.img_origin);
		imgDest = (ImageView) vista.findViewById(R.id.img_dest);

		btnOrigin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In origin mode the tap opens the search; in destination mode it passes
				// latLngOrigin, which may be null if no origin was picked or set.
				if (!destination) {
					onSearchClick(v);
				} else {
					listener.onOriginClick(latLngOrigin);
				}
			}
		});

		btnDest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reports latLngDest as it is, so after a clear the listener receives null.
				listener.onDestClick(latLngDest);
			}
		});

		btnClearDest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClearDestinationClick(v);
			}
		});
	}

	public ImageView getImgDest() {
		return imgDest;
	}

	public ImageView getImgOrigin() {
		return imgOrigin;
	}

	public void onSearchClick(View view) {
		showDialogFragment(searchFragmentOrigin, "SearchPlacesFragment");
	}

	public void onClearDestinationClick(View view) {
		// The flag and latLngDest are cleared before the view work, so they hold even if that work throws.
		destination = false;
		latLngDest = null;
		// Any exception from the view or listener work is discarded; for example, if the views are
		// not created yet, only the state reset above takes effect.
		try {
			lblTitleDest.setText(getString(R.string.tlt_destination));
			hideView(btnClearDest);
			hideView(lblSubtitleDest);
			// The host listener may be absent, so the clear notification is skipped in that case.
			if (listener != null) {
				listener.onDestClear();
			}
		} catch (Exception e) {
		}
	}

	public SearchPlacesFragment getSearchFragment() {
		return searchFragmentOrigin;
	}

	/**
	 * Pone el fragment en modo destino
	 *
	 * @param latLngDest destino
	 * @param title .
	 * @param subTitle .
	 */
	public void setDestination(LatLng latLngDest, CharSequence title, CharSequence subTitle) {
		// Precondition: the views must already exist, since the labels and clear button are used
		// without null checks.
		this.destination = true;
		this.latLngDest = latLngDest;
		lblTitleDest.setText(title);
		showView(btnClearDest);
		// The subtitle shows only when non-empty and collapses with GONE otherwise; the origin
		// side follows the same rule.
		if (Utils.isNotNullEmpty(subTitle)) {
			lblSubtitleDest.setText(subTitle);
			lblSubtitleDest.setVisibility(View.VISIBLE);
		} else {
			lblSubtitleDest.setVisibility(View.GONE);
		}
	}

	@Override
	public void onSelectedPlace(LatLng latLng, CharSequence title, CharSequence subTitle) {
		// A selection from the dialog always sets the origin and never touches the destination
		// flag.
		this.latLngOrigin = latLng;
		lblTitleOrigin.setText(title);
		if (Utils.isNotNullEmpty(subTitle)) {
			lblSubtitleOrigin.setText(subTitle);
			lblSubtitleOrigin.setVisibility(View.VISIBLE);
		} else {
			lblSubtitleOrigin.setVisibility(View.GONE);

		}
		hideKeyboard();
	}

	public LatLng getLatLngDest() {
		return latLngDest;
	}

	/**
	 * Changes only the stored point; the origin labels keep whatever they showed.
	 */
	public void setLatLngOrigin(LatLng latLngOrigin) {
		this.latLngOrigin = latLngOrigin;
	}

	public void setLatLngDest(LatLng latLngDest) {
		this.latLngDest = latLngDest;
	}

	public LatLng getLatLngOrigin() {
		return latLngOrigin;
	}

	public boolean isDestination() {
		return destination;
	}
}
