/*
 * Route 0 of the tablet navigator. createFragment builds a new MovieDashboardFragment through the
 * factory below, and getFragmentClass reports that class.
 */
package tac.com.m2m.tablet.pages;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.tablet.fragment.MovieDashboardFragment;

public class MovieDashboardPage extends FragmentRoute {
    @Override
    protected Fragment createFragment() {
        return newMovieDashboardFragment();
    }

    /**
     * The declared return type keeps any override a MovieDashboardFragment, matching
     * getFragmentClass.
     */
    protected MovieDashboardFragment newMovieDashboardFragment(){
        return new MovieDashboardFragment();
    }

    @Override
    protected Class<MovieDashboardFragment> getFragmentClass() {
        return MovieDashboardFragment.class;
    }
}
