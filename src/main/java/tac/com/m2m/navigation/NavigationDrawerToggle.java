/*
 * ActionBarDrawerToggle subclass that reports drawer movement back to its
 * NavigationDrawerFragment. Slide offsets go to the fragment's mSlideListener, and open or close
 * events rebuild the host activity's options menu. The first open also records, in the fragment
 * and in default shared preferences, that the user has opened the drawer.
 */
package tac.com.m2m.navigation;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

class NavigationDrawerToggle extends ActionBarDrawerToggle {

    final NavigationDrawerFragment mFragment;

    NavigationDrawerToggle(
        NavigationDrawerFragment fragment,
        Activity activity,
        DrawerLayout drawer,
        int openDrawerResId,
        int closeDrawerResId) {

        super(activity, drawer, openDrawerResId, closeDrawerResId);
        mFragment = fragment;
    }

    @Override
    public void onDrawerClosed(View drawer) {
        super.onDrawerClosed(drawer);
        // The base toggle updates first; after that the menu is rebuilt through getActivity(), so
        // events that arrive once the fragment is detached stop here.
        if (!mFragment.isAdded()) {
            return;
        }

        mFragment.getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // slideOffset runs from 0 when closed to 1 when fully open and is passed straight on as
        // the divider position.
        mFragment.mSlideListener.setDividerPosition(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!mFragment.isAdded()) {
            return;
        }

        // The in-memory flag keeps later opens from writing the preference again; apply() stores
        // it asynchronously.
        if (!mFragment.mDrawerLearned) {
            this.mFragment.mDrawerLearned = true;

            SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(mFragment.getActivity());
            prefs.edit().putBoolean("navigation_drawer_learned", true).apply();
        }
        mFragment.getActivity().supportInvalidateOptionsMenu();
    }

}
