/*
 * Base for tablet activities with a navigation drawer. onCreate keeps the screen on, injects
 * views, obtains a navigator from the subclass, sets up the drawer fragment, and makes the
 * RotationView wrap mZoomView while driving the drawer's view and list. selectPage passes an index
 * to the navigator. setFragment stores the fragment it is given in currentFragment, which
 * subclasses read.
 */
package tac.com.m2m.tablet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.tac.m2m.R;

import injection.ActivityInjector;
import tac.com.m2m.nav.FragmentAware;
import tac.com.m2m.nav.FragmentNavigator;
import tac.com.m2m.navigation.ContentActivity;
import tac.com.m2m.navigation.NavigationDrawerFragment;
import tac.com.m2m.navigation.NavigationListener;
import tac.com.m2m.view.RotationView;

public abstract class BaseNavigationDrawerActivity
        extends ContentActivity
        implements FragmentAware, NavigationListener {

    protected NavigationDrawerFragment drawerFragment;
    private FragmentNavigator navigationPresenter;

    @InjectView(R.id.rotation_view)
    protected RotationView mDividerView;

    @InjectView(R.id.zoom_view)
    protected RelativeLayout mZoomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        // Injection must finish before mDividerView and mZoomView are used at the end of this
        // method.
        ActivityInjector.inject(this);
        // This runs inside the base onCreate, before the subclass's own onCreate body, so an
        // override must not depend on fields that the subclass sets there.
        navigationPresenter = createNavigationPresenter();
        navigationPresenter.setActivity(this);

        // The layout must hold a NavigationDrawerFragment with id navigation_drawer and a
        // DrawerLayout with id drawer_layout. Otherwise the cast or the setupDrawer call fails.
        drawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setupDrawer(R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));
        mDividerView.setContentView(mZoomView);
        mDividerView.attachMenu(drawerFragment.getView(), drawerFragment.getListView());
    }

    @Override
    public void selectPage(int itemIndex) {
        // The index is looked up in the routes the navigator registered; TabletNavigationPages
        // registers 0 to 3.
        navigationPresenter.navigate(itemIndex);
    }

    @Override
    public void onBackPressed() {
        // Back only closes an open drawer. With the drawer closed the press does nothing here, so
        // a subclass that should leave on back must override this, as DashboardActivity does.
        if (drawerFragment.isDrawerOpen()) {
            drawerFragment.closeDrawer();
        }
    }

    @Override
    public void setFragment(Fragment fragment) {
        this.currentFragment = fragment;
    }

    @Override
    public void setDividerPosition(float progress) {
      // Drawer slide progress is passed straight to the RotationView.
      mDividerView.onSlide(progress);
    }

    protected abstract FragmentNavigator createNavigationPresenter();
}
