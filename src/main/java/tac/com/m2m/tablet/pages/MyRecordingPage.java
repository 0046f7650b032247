/*
 * Route for the recordings page. createFragment delegates to an overridable factory, and
 * getFragmentClass reports MyRecordingFragment.
 */
package tac.com.m2m.tablet.pages;

import android.support.v4.app.Fragment;

import tac.com.m2m.nav.FragmentRoute;
import tac.com.m2m.tablet.fragment.MyRecordingFragment;

public class MyRecordingPage extends FragmentRoute {
    @Override
    protected Fragment createFragment() {
        return newMyRecordingFragment();
    }

    /**
     * Overrides must return MyRecordingFragment or a subclass, so they stay in line with
     * getFragmentClass.
     */
    protected MyRecordingFragment newMyRecordingFragment(){
        return new MyRecordingFragment();
    }

    @Override
    protected Class<MyRecordingFragment> getFragmentClass() {
        return MyRecordingFragment.class;
    }
}
