/*
 * Contract for a place search source: callers may register an updater and a title listener, call
 * search with text, then read getResults and hand getOnItemClickListener to a
 * SimpleBaseRecyclerViewAdapter.
 */
package luxor.lansadex.library.search_place.interfaces;

import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.List;

public interface IPlacesSearcher<PS extends IPlaceSearchable> {
    void setiPlaceSearchablesUpdater(IPlaceSearchablesUpdater IPlaceSearchablesUpdater);

    void setiPlaceSearchableTitleListener(IPlaceSearchableTitleListener iPlaceSearchableTitleListener);

    void search(String textToSearch);

    SimpleBaseRecyclerViewAdapter.OnItemClickListener<PS> getOnItemClickListener();

    void notifyDataSetChanged();

    List<PS> getResults();
}
