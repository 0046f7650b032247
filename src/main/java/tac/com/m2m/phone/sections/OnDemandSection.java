/*
 * Navigation route for the on-demand section: createFragment builds a new OnDemandFragment through
 * an overridable factory method, and getFragmentClass reports that same class.
 */
package tac.com.m2m.phone.sections;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.phone.fragment.OnDemandFragment;

public class OnDemandSection extends FragmentRoute {

    @Override
    protected Fragment createFragment() {
        return createOnDemandFragment();
    }

    protected OnDemandFragment createOnDemandFragment() {
        return new OnDemandFragment();
    }

    @Override
    protected Class<OnDemandFragment> getFragmentClass() {
        return OnDemandFragment.class;
    }

}
