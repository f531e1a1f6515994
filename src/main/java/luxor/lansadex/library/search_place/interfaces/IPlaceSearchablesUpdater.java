/*
 * Callback a searcher can be given to signal that its results changed.
 */
package luxor.lansadex.library.search_place.interfaces;

public interface IPlaceSearchablesUpdater {

    void notifyDataSetChanged();
}
