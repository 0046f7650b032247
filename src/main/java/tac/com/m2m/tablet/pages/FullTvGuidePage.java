/*
 * Route for the full TV guide. createFragment calls the overridable factory, and getFragmentClass
 * reports FullTvGuideFragment.
 */
package tac.com.m2m.tablet.pages;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.tablet.fragment.FullTvGuideFragment;

public class FullTvGuidePage extends FragmentRoute{
    @Override
    protected Fragment createFragment() {
        return newFullTvGuideFragment();
    }

    /**
     * Overrides can return only FullTvGuideFragment or a subclass, so the instance always matches
     * getFragmentClass.
     */
    protected FullTvGuideFragment newFullTvGuideFragment(){
        return new FullTvGuideFragment();
    }

    @Override
    protected Class<FullTvGuideFragment> getFragmentClass() {
        return FullTvGuideFragment.class;
    }
}
