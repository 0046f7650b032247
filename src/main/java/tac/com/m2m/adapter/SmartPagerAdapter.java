/*
 * Creates page fragments through createPageFragment and records each fragment against its position
 * while the pager holds it, so getFragmentAt reaches live pages without searching the fragment
 * manager.
 */
package tac.com.m2m.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * A fragment pager adapter that can hand out the page fragments it holds.
 */
public abstract class SmartPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Maps position to fragment, only for pages between instantiateItem and destroyItem.
     */
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public SmartPagerAdapter(FragmentManager manager) {
        super(manager);
    }

    public abstract Fragment createPageFragment(int position);

    @Override
    public Fragment getItem(int position) {
        return createPageFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Records whatever super returns, whether newly made by getItem or already held, so the
        // map matches what the pager shows.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removed first, so getFragmentAt stops returning a page that is being destroyed.
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The fragment of the page, or null when the page is not made. */
    public Fragment getFragmentAt(int position) {
        return pages.get(position);
    }
}
