/*
 * Full-screen search dialog. Typed text goes to a SearchPlacesTextWatcher, which forwards it to
 * every subscribed searcher. Each searcher is registered with this fragment as its updater, and
 * notifyDataSetChanged rebuilds the shown list from all searchers' results, in the watcher's
 * order. A tap on a result finds the searcher that owns it, gives it the title listener, passes
 * the click on, and closes the dialog. Layout setup relies on the adapter that
 * inicializarVariables creates.
 */
package luxor.lansadex.library.search_place.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirolin.appconfig.LinearLayoutManagerWithSmoothScroller;
import com.brirolin.appconfig.base.IBaseActivity;
import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.R;
import luxor.lansadex.library.base.BaseSTDialogFragment;
import luxor.lansadex.library.search_place.SearchPlacesTextWatcher;
import luxor.lansadex.library.search_place.adapters.PlaceSearchableAdapter;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchable;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchableTitleListener;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchablesUpdater;
import luxor.lansadex.library.search_place.interfaces.IPlacesSearcher;

/**
 * Fragmento que muestra un buscador y despliega los resultados
 */
public class SearchPlacesFragment extends BaseSTDialogFragment<IBaseActivity> implements IPlaceSearchablesUpdater, SimpleBaseRecyclerViewAdapter.OnItemClickListener<IPlaceSearchable> {

	private View btnClear, lyBack;
	private EditText txtText;
	private RecyclerView recyclerView;
	private PlaceSearchableAdapter placeSearchableAdapter;
	private List<IPlaceSearchable> iPlaceSearchables;
	private SearchPlacesTextWatcher searchPlacesTextWatcher;
	private IPlaceSearchableTitleListener iPlaceSearchableTitleListener;

	/**
	 * The listener is kept only in a field, not in the empty argument Bundle; it is handed to the
	 * searcher when a result is clicked.
	 */
	public static SearchPlacesFragment showAlert(IPlaceSearchableTitleListener iPlaceSearchableTitleListener) {
		SearchPlacesFragment fragment = new SearchPlacesFragment();
		Bundle args = new Bundle();
		fragment.setCancelable(true);
		fragment.setiPlaceSearchableTitleListener(iPlaceSearchableTitleListener);
		fragment.setArguments(args);
		fragment.setStyle(STYLE_NO_FRAME,
				R.style.TransparentProgressDialog);
		return fragment;
	}

	public void setiPlaceSearchableTitleListener(IPlaceSearchableTitleListener iPlaceSearchableTitleListener) {
		this.iPlaceSearchableTitleListener = iPlaceSearchableTitleListener;
	}

	/**
	 * The watcher and result list exist from construction, so subscribe can be called before the
	 * dialog's view is created.
	 */
	public SearchPlacesFragment() {
		super();
		searchPlacesTextWatcher = new SearchPlacesTextWatcher();
		iPlaceSearchables = new ArrayList<>();
	}

	@Override
	protected int viewResource() {
		return R.layout.fragment_search_places;
	}

	@Override
	protected void inicializarVariables(Bundle savedInstanceState) {
		placeSearchableAdapter = new PlaceSearchableAdapter(getActivity(), iPlaceSearchables);
	}

	/**
	 * Wires the searcher both ways: results flow back through this fragment's
	 * notifyDataSetChanged, and typed text reaches it through the watcher.
	 */
	public void subscribe(IPlacesSearcher<?> iPlacesSearcher) {
		iPlacesSearcher.setiPlaceSearchablesUpdater(this);
		searchPlacesTextWatcher.subscribe(iPlacesSearcher);
	}

	@Override
	public void dismiss() {
		// Closes the keyboard before the dialog goes away, both for the back views and after a
		// selection.
		hideKeyboard();
		super.dismiss();
	}

	@Override
	protected void instaciarIGU(Bundle savedInstanceState, View vista) {
		lyBack = vista.findViewById(R.id.ly_back);
		lyBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnClear = vista.findViewById(R.id.btn_clear);
		recyclerView = (RecyclerView) vista.findViewById(R.id.rcv_results);
		recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(getActivity(), LinearLayoutManager.VERTICAL, false));
		recyclerView.setAdapter(placeSearchableAdapter);
		placeSearchableAdapter.setOnItemClickListener(this);
		txtText = (EditText) vista.findViewById(R.id.txt_text);
		vista.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnClear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				txtText.setText("");
			}
		});
		// The search watcher is added before the clear button watcher, so both see the same text
		// on each change.
		txtText.addTextChangedListener(searchPlacesTextWatcher);
		txtText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() > 0) {
					showView(btnClear);
				} else {
					hideView(btnClear);
				}
			}
		});
		txtText.setFocusable(true);
		// Deferred with post so focus is requested and the soft keyboard shown after the view is
		// attached, not during setup.
		txtText.post(new Runnable() {
			@Override
			public void run() {
				txtText.requestFocus();
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(txtText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Runs in onStart, once the dialog exists, to stretch its window to the full screen;
			// getDialog is null when the fragment is not shown as a dialog.
			dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays the current text through the watcher on every resume, so reopening the dialog
		// with earlier text triggers a new search.
		searchPlacesTextWatcher.afterTextChanged(txtText.getText());
	}

	@Override
	public void notifyDataSetChanged() {
		// Rebuilt from scratch each time: if searcher A holds 2 results and B holds 3, the list
		// has 5 entries, A's first.
		iPlaceSearchables.clear();
		List<IPlacesSearcher> iPlacesSearchers = searchPlacesTextWatcher.getiPlacesSearchers();
		for (IPlacesSearcher iPlacesSearcher : iPlacesSearchers) {
			iPlaceSearchables.addAll(iPlacesSearcher.getResults());
		}
		placeSearchableAdapter.notifyDataSetChanged();
	}

	public void clearText() {
		if (txtText != null) {
			txtText.setText("");
		}
	}

	@Override
	public void onItemClick(View view, IPlaceSearchable value, boolean longClick) {
		// Long clicks are ignored.
		if (!longClick) {
			// Solo se cierra si algún buscador contiene el resultado pulsado
			for (IPlacesSearcher searcher : searchPlacesTextWatcher.getiPlacesSearchers()) {
				// contains uses equals, and the first searcher holding the value handles it, even
				// if another also holds it.
				if (searcher.getResults().contains(value)) {
					if (searcher.getOnItemClickListener() != null) {
						// Set just before forwarding, so the searcher can report the chosen place
						// back to the bar fragment that opened this dialog.
						searcher.setiPlaceSearchableTitleListener(iPlaceSearchableTitleListener);
						searcher.getOnItemClickListener().onItemClick(view, value, longClick);
					}
					// Closes even when the owning searcher has no click listener.
					dismiss();
					return;
				}
			}
		}
	}
}
