package tac.com.m2m.nav;

import android.support.v4.app.Fragment;

/**
 * Receives the {@link Fragment} that is currently shown.
 */
public interface FragmentAware {

    /**
     * Receives the new fragment after a FragmentRoute commits its replacement.
     */
    void setFragment(Fragment fragment);
}
