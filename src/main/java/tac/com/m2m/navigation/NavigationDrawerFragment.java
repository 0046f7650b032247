/*
 * Shows the drawer menu as a single-choice list whose titles come from AccountApplication, with
 * the default position checked at start. A tap closes the drawer and passes the row position to
 * the hosting activity's selectPage. The host calls setupDrawer after the view exists. It attaches
 * a NavigationDrawerToggle and, while the learned preference is false, opens the drawer at once.
 */
package tac.com.m2m.navigation;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;

/**
 * The side menu of the main screens: a page a row, titled by the device's drawer titles. It
 * opens by itself until the user has opened it once.
 */
public class NavigationDrawerFragment extends Fragment {

    NavigationDrawerToggle mDrawerToggle;
    NavigationListener mSlideListener;
    boolean mDrawerLearned;
    private DrawerLayout drawerLayout;
    private View fragmentView;
    private ListView listView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement NavigationListener, or this cast throws
        // ClassCastException on attach.
        mSlideListener = (NavigationListener) context;
        // Read once per attach, and false when the preference has never been written.
        mDrawerLearned = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("navigation_drawer_learned", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_activated_1,
                getResources().getStringArray(AccountApplication.getDrawerTitlesRes())));
        // Marks the default row before any tap, so the list shows the selected page from the
        // start.
        listView.setItemChecked(AccountApplication.getDefaultDrawerPosition(), true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                closeDrawer();
                mSlideListener.selectPage(position);
            }
        });
        return listView;
    }

    public void setupDrawer(int fragmentId, DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        // fragmentId must name this fragment's view in the activity's layout, because openDrawer
        // below takes that view.
        fragmentView = getActivity().findViewById(fragmentId);
        mDrawerToggle = new NavigationDrawerToggle(this, getActivity(), drawerLayout,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(mDrawerToggle);
        // Posting defers DrawerStateSync until the layout's work already queued has run.
        drawerLayout.post(new DrawerStateSync(this));
        if (!mDrawerLearned) {
            drawerLayout.openDrawer(fragmentView);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public boolean isDrawerOpen() {
        // Returns false before setupDrawer, because drawerLayout is still null then.
        return drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    /**
     * Uses drawerLayout, so setupDrawer must have run first; list taps call this too.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }
}
