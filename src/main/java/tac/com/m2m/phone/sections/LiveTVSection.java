/*
 * Navigation route for the live TV section: createFragment builds a new LiveTVFragment through an
 * overridable factory method, and getFragmentClass reports that class.
 */
package tac.com.m2m.phone.sections;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.phone.fragment.LiveTVFragment;

public class LiveTVSection extends FragmentRoute {

    @Override
    protected Fragment createFragment() {
        return createLiveTVFragment();
    }

    protected LiveTVFragment createLiveTVFragment() {
        return new LiveTVFragment();
    }

    @Override
    protected Class<LiveTVFragment> getFragmentClass() {
        return LiveTVFragment.class;
    }

}
