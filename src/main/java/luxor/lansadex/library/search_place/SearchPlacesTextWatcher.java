/*
 * Sends each finished text edit to every subscribed places searcher: the full current text goes to
 * search, and then each searcher is told to refresh.
 */
package luxor.lansadex.library.search_place;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.search_place.interfaces.IPlacesSearcher;

public class SearchPlacesTextWatcher implements TextWatcher {

    /**
     * The raw element type lets searchers with different result types share one list.
     */
    private List<IPlacesSearcher> iPlacesSearchers;

    public SearchPlacesTextWatcher() {
        iPlacesSearchers = new ArrayList<>();
    }

    public void subscribe(IPlacesSearcher<?> iPlacesSearcher) {
        this.iPlacesSearchers.add(iPlacesSearcher);
    }

    /**
     * Returns the live list, so changes made by callers affect later edits.
     */
    public List<IPlacesSearcher> getiPlacesSearchers() {
        return iPlacesSearchers;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // For an asynchronous searcher, this refresh may run before new results arrive, so it
        // shows the list as it stands; GooglePlacesSearcher notifies again when it replaces its
        // results.
        for(IPlacesSearcher iPlacesSearcher : iPlacesSearchers) {
            iPlacesSearcher.search(s.toString());
            iPlacesSearcher.notifyDataSetChanged();
        }

    }

    /**
     * Only afterTextChanged starts searches, and these two callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }



}
