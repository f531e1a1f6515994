/*
 * Keeps at most one search running at a time. A criterion that arrives while a search runs is
 * queued, and when the subclass reports completion through onFinishSearch, only the newest queued
 * criterion is searched. Subclasses must call onFinishSearch when each search ends, or every later
 * criterion is only queued.
 */
package luxor.lansadex.library.search_place;

import java.util.LinkedList;

import luxor.lansadex.library.search_place.interfaces.IPlaceSearchable;

public abstract class AsyncPlacesSearcher<PS extends IPlaceSearchable<?>> extends PlacesBaseSearcher<PS> {

    private LinkedList<String> criterias = new LinkedList<>();
    protected boolean searching = false;

    @Override
    public void search(String criteria) {

        synchronized(criterias) {
            if(searching) {
                criterias.add(criteria);
            } else {
                searching = true;
                performSearch(criteria);
            }
        }

    }

    public abstract void performSearch(String criteria);

    /**
     * For example, typing "a", "ab" and "abc" during one search queues two criteria, and
     * afterwards only "abc" is searched. A queued empty string is treated as nothing queued and
     * ends the cycle.
     */
    public void onFinishSearch() {
        String criteria = "";

        synchronized(criterias) {
            if( criterias.size() > 0 ) {
                criteria = criterias.getLast();
                criterias.clear();
            }
        }

        if( !criteria.equals("") ) {
            performSearch(criteria);
        } else {
            searching = false;
        }

    }

}
