/*
 * Supplies the shared state of a places searcher: one results list, an optional updater told when
 * the list changes, and an optional item click listener. Subclasses fill the list returned by
 * getResults and then call notifyDataSetChanged, and they carry out the search themselves.
 */
package luxor.lansadex.library.search_place;

import com.brirolin.appconfig.base.SimpleBaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import luxor.lansadex.library.search_place.interfaces.IPlaceSearchable;
import luxor.lansadex.library.search_place.interfaces.IPlaceSearchablesUpdater;
import luxor.lansadex.library.search_place.interfaces.IPlacesSearcher;

public abstract class PlacesBaseSearcher<PS extends IPlaceSearchable> implements IPlacesSearcher<PS> {

    protected SimpleBaseRecyclerViewAdapter.OnItemClickListener<PS> onItemClickListener;
    private IPlaceSearchablesUpdater iPlaceSearchablesUpdater;
    /**
     * Created once and handed out by reference, so subclasses and callers edit it in place instead
     * of replacing it.
     */
    private List<PS> results;

    public PlacesBaseSearcher() {
        results = new ArrayList<>();
    }

    @Override
    public void setiPlaceSearchablesUpdater(IPlaceSearchablesUpdater iPlaceSearchablesUpdater) {
        this.iPlaceSearchablesUpdater = iPlaceSearchablesUpdater;
    }

    @Override
    public List<PS> getResults() {
        return results;
    }

    /**
     * Does nothing until an updater is set, so results can change before any view is attached.
     */
    @Override
    public void notifyDataSetChanged() {

        if( iPlaceSearchablesUpdater != null ) {
            iPlaceSearchablesUpdater.notifyDataSetChanged();
        }

    }

    /**
     * Returns null if no listener has been set.
     */
    @Override
    public SimpleBaseRecyclerViewAdapter.OnItemClickListener<PS> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(SimpleBaseRecyclerViewAdapter.OnItemClickListener<PS> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
