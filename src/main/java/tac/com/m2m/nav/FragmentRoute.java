package tac.com.m2m.nav;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.tac.m2m.R;

import tac.com.m2m.navigation.NavigationItem;

/**
 * Describes a navigation route with a fragment instance by replacing the
 * current fragment in the container of the activity.
 */
public abstract class FragmentRoute<T extends Fragment> implements NavigationItem {

    @Override
    public void navigate(FragmentActivity activity, Fragment caller) {
        FragmentManager fm = activity.getSupportFragmentManager();
        Fragment current = fm.findFragmentById(R.id.container);

        // Replaces the fragment when the container is empty, holds a fragment of another class, or
        // the subclass forces it.
        if (current == null || !isSameFragment(current) || shouldReplace()) {
            T fragment = createFragment();

            // commit() only schedules the transaction, so the fragment is not yet attached when
            // the activity receives it.
            fm.beginTransaction().replace(R.id.container, fragment).commit();

            if (activity instanceof FragmentAware) {
                ((FragmentAware) activity).setFragment(fragment);
            }
        }
    }

    /**
     * Classes are compared by name. A null fragment class counts as a match, so only shouldReplace
     * can then force a replacement.
     */
    private boolean isSameFragment(Fragment myFragment) {
        try {
            return myFragment.getClass().getName().equals(getFragmentClass().getName());
        } catch (NullPointerException e) {
            return true;
        }
    }

    /**
     * Whether or not to replace the fragment
     * in any case.
     */
    protected boolean shouldReplace() {
        return false;
    }

    protected abstract T createFragment();

    protected abstract Class<T> getFragmentClass();
}
