/*
 * Navigation route for the phone TV guide: createFragment builds a new PhoneTVGuide through an
 * overridable factory method, and getFragmentClass reports that class.
 */
package tac.com.m2m.phone.sections;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.phone.fragment.PhoneTVGuide;

public class PhoneTVGuideSection extends FragmentRoute {

    @Override
    protected Fragment createFragment() {
        return createPhoneTVGuide();
    }

    protected PhoneTVGuide createPhoneTVGuide() {
        return new PhoneTVGuide();
    }

    @Override
    protected Class<PhoneTVGuide> getFragmentClass() {
        return PhoneTVGuide.class;
    }

}
