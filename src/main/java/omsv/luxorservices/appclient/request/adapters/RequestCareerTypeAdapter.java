/*
 * Supplies one pager page per ReqCareerType, building each page through
 * Const.newInstanceRequestCareerType with its position. Pages that are currently instantiated are
 * kept in a position-keyed map. instantiateItem fills that map and destroyItem empties it, so
 * getItem can hand back a live fragment instead of building a new one.
 */
package omsv.luxorservices.appclient.request.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import omsv.luxorservices.appclient.data.entities.ReqCareerType;
import omsv.luxorservices.appclient.utils.Const;

public class RequestCareerTypeAdapter extends FragmentPagerAdapter {

    private List<ReqCareerType> requestCareerTypes;
    /**
     * Holds only the fragments the pager currently has attached, keyed by page position.
     */
    private SparseArray<Fragment> registeredFragments = new SparseArray<>();

    public RequestCareerTypeAdapter(FragmentManager fm, List<ReqCareerType> requestCareerTypes) {
        super(fm);
        this.requestCareerTypes = requestCareerTypes;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = registeredFragments.get(position);
        return fragment==null?Const.newInstanceRequestCareerType(position):fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, so the list passed to the constructor must not be
        // null.
        return requestCareerTypes.size();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment)super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the pager drop and re-instantiate all pages whenever
        // notifyDataSetChanged is called.
        return POSITION_NONE;
    }
}
