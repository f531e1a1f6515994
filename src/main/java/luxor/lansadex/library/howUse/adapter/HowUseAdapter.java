/*
 * Gives a view pager one HowUseFragment per HowUse card and keeps the fragments that are alive at
 * the moment in a map keyed by position. instantiateItem adds each fragment to that map once the
 * fragment manager has created or restored it, and destroyItem removes it. This lets getItem reuse
 * a live fragment instead of building a new one.
 */
package luxor.lansadex.library.howUse.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import luxor.lansadex.library.entities.HowUse;
import luxor.lansadex.library.howUse.HowUseFragment;

public class HowUseAdapter extends FragmentPagerAdapter {

    private List<HowUse> howUserCards;
    // Fragments currently instantiated, by position
    private SparseArray<Fragment> registeredFragments = new SparseArray();

    public HowUseAdapter(FragmentManager fm, List<HowUse> how) {
        super(fm);
        // The list is kept by reference, so getCount always reflects its current size.
        this.howUserCards = how;
    }

    @Override
    public Fragment getItem(int position) {
        // A fragment registered by instantiateItem is returned as is; only otherwise is a new one
        // built.
        Fragment fragment = registeredFragments.get(position);
        if (fragment == null) {
            fragment = instanceItem(position);
        }
        return fragment;
    }

    public Fragment instanceItem(int position) {
        // Only the position is passed, so the fragment must find its own card by index.
        return HowUseFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return this.howUserCards.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container,
                position);
        // The registration comes after the super call so that the map holds the fragment the
        // manager actually uses, whether it was restored or newly created.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    // Unregister when the item is inactive
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    // Forces the pager to recreate all items on notifyDataSetChanged
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
