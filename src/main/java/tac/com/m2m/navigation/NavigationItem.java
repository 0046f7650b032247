/*
 * navigate gets the activity to show the page in and the fragment that asked for it.
 */
package tac.com.m2m.navigation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * A page that the drawer can open.
 */
public interface NavigationItem {

    void navigate(FragmentActivity activity, Fragment caller);
}
