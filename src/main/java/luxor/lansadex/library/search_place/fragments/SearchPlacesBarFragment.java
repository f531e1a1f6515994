/*
 * Shows a search bar whose tap opens a full-screen place search dialog. A place picked there
 * writes its title into the bar's label. A text watcher keeps the clear button visible only while
 * the label has text. Clearing empties both the bar and the dialog's own input field.
 */
package luxor.lansadex.library.search_place.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.brirolin.appconfig.Utils;
import com.brirolin.appconfig.base.IBaseActivity;

import luxor.lansadex.library.R;
import luxor.lansadex.library.base.BaseSTFragment;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableTitleListener;

/**
 * Fragmento para mostrar un buscador a nivel visual
 */
public class SearchPlacesBarFragment extends BaseSTFragment<IBaseActivity> implements IPlaceSearchableTitleListener {

	private View btnClear;
	private TextView lblSearch;
	private SearchPlacesFragment searchFragment;

	public SearchPlacesBarFragment() {
		super();
		// Created once, with this fragment as the selection listener, and reused each time the bar
		// is tapped.
		searchFragment = SearchPlacesFragment.showAlert(this);

	}

	@Override
	protected int viewResource() {
		return R.layout.fragment_search_places_bar;
	}

	@Override
	protected void inicializarVariables(Bundle savedInstanceState) {

	}

	@Override
	protected void instaciarIGU(Bundle savedInstanceState, View vista) {
		btnClear = vista.findViewById(R.id.btn_clear);
		lblSearch = (TextView) vista.findViewById(R.id.lbl_search);
		vista.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSearchClick(v);
			}
		});
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClearClick(v);
			}
		});

		lblSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every label change, including the setText calls in onSelectedPlace and
				// onClearClick, so the clear button always follows the label's content.
				if (Utils.isNullOrEmpty(s.toString())) {
					hideView(btnClear);
				} else {
					showView(btnClear);
				}
			}
		});
	}

	public void onSearchClick(View view) {
		showDialogFragment(searchFragment, "SearchPlacesFragment");
	}

	public void onClearClick(View view) {
		// setText triggers the watcher, which already hides the button; the explicit hide keeps
		// the result the same either way.
		lblSearch.setText("");
		hideView(btnClear);
		if (searchFragment != null)
			searchFragment.clearText();
	}

	public SearchPlacesFragment getSearchFragment() {
		return searchFragment;
	}

	@Override
	public void onSelectedPlace(LatLng latLng, CharSequence title, CharSequence subTitle) {
		// Only the title is shown; latLng and subTitle are not used by this bar.
		lblSearch.setText(title);
		hideKeyboard();
	}
}
