package tac.com.m2m.nav;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

import tac.com.m2m.navigation.NavigationItem;

/**
 * The base navigator class; routes item ids to their {@link NavigationItem}.
 */
public abstract class FragmentNavigator implements FragmentAware {

    private FragmentActivity activity;
    private Fragment fragment;

    private HashMap<Integer, NavigationItem> routes = new HashMap<>();

    /**
     * Called from the constructor before subclass field initialisers run, so implementations
     * cannot rely on their own instance fields.
     */
    public FragmentNavigator() {
        registerRoutes(routes);
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Navigate to a fragment by using an item id.
     */
    public void navigate(int id) {
        // An unregistered id returns null here and throws NullPointerException. activity and
        // fragment stay null until their setters are called.
        routes.get(id).navigate(activity, fragment);
    }

    /**
     * Add all navigation items accessible via this navigator to
     * the routing table
     */
    protected abstract void registerRoutes(HashMap<Integer, NavigationItem> routes);
}
