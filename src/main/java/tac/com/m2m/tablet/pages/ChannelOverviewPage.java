/*
 * Route for the channel overview page. createFragment builds a new ChannelOverviewFragment through
 * an overridable factory method, and getFragmentClass returns the matching class.
 */
package tac.com.m2m.tablet.pages;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.tablet.fragment.ChannelOverviewFragment;

public class ChannelOverviewPage extends FragmentRoute {

    @Override
    protected Fragment createFragment() {
        return newChannelOverviewFragment();
    }

    /**
     * The return type limits overrides to ChannelOverviewFragment or a subclass, which keeps the
     * created instance consistent with getFragmentClass.
     */
    protected ChannelOverviewFragment newChannelOverviewFragment(){
        return new ChannelOverviewFragment();
    }

    @Override
    protected Class<ChannelOverviewFragment> getFragmentClass() {
        return ChannelOverviewFragment.class;
    }
}
