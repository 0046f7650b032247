/*
 * Tablet dashboard screen built on the drawer activity. In onCreate it binds a ConnectionMonitor
 * to this activity and its fragment manager, attaches a ShowOnDragListener for mDevices to the
 * guide frame, creates a receiver that hides mDevices, and requests a full guide sync and an
 * update check. The monitor and the HIDE_DEVICE_FRAGMENT receiver are registered in onResume and
 * undone in onPause, so both are active only while the screen is in the foreground. A critical
 * memory trim refreshes the movie dashboard's channels, and every size query is answered from a
 * DashboardDimensions fed with the display metrics.
 */
package tac.com.m2m.tablet.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.listener.DashboardView;
import tac.com.m2m.controller.ConnectionMonitor;
import tac.com.m2m.controller.DashboardDimensions;
import tac.com.m2m.controller.WifiListener;
import tac.com.m2m.drag.ShowOnDragListener;
import tac.com.m2m.nav.FragmentNavigator;
import tac.com.m2m.navigation.NavigationListener;
import tac.com.m2m.sync.SyncAdapter;
import tac.com.m2m.tablet.fragment.MovieDashboardFragment;
import tac.com.m2m.tablet.pages.TabletNavigationPages;

public class BaseDashboardActivity extends BaseNavigationDrawerActivity
        implements DashboardView, WifiListener, NavigationListener {

    /**
     * Created and bound once in onCreate, then registered on each resume and unregistered on each
     * pause.
     */
    private ConnectionMonitor fragmentController;
    private DashboardDimensions dimensions;
    /**
     * Set in onCreate to NONE when the app was not connected at creation, otherwise to READY.
     */
    private DeviceState deviceState;
    /**
     * One instance is created in onCreate and reused for every register and unregister pair, so
     * LocalBroadcastManager can match it on unregister.
     */
    private BroadcastReceiver hideDeviceReceiver;

    @InjectView(R.id.choose_device_container)
    protected FrameLayout mShareFrameLayout;

    @InjectView(R.id.activity_channel_tv_guide)
    protected FrameLayout mShareDragFrameLayout;

    @InjectView(R.id.layout_devices)
    protected FrameLayout mDevices;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tablet_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The parent onCreate runs ActivityInjector.inject and sets up the drawer, so the injected
        // frames below are used only after it returns.
        super.onCreate(savedInstanceState);

        fragmentController = new ConnectionMonitor();
        fragmentController.bind(this, this, getSupportFragmentManager());

        // When not connected, the monitor shows its layout and requests an auth token. When
        // already connected, nothing is requested.
        if (!AccountApplication.getInstance().isConnected()) {
            deviceState = DeviceState.NONE;
            fragmentController.showLayout();
            fragmentController.requestAuthToken();
        } else {
            deviceState = DeviceState.READY;
        }

        // The size getters below read dimensions, so they give valid answers only after this point
        // in onCreate.
        dimensions = new DashboardDimensions();
        dimensions.setDisplayMetrics(getResources().getDisplayMetrics());
      mShareDragFrameLayout.setOnDragListener(new ShowOnDragListener(mDevices));
        hideDeviceReceiver = createHideDeviceReceiver();
        // Both requests use the same authority string from resources and are sent each time
        // onCreate runs.
        SyncAdapter.requestFullGuideSync(getString(R.string.authority));
        SyncAdapter.requestUpdateCheck(getString(R.string.authority));
    }

  /**
   * onCreate stores whatever this returns, so an override changes the receiver that onResume
   * registers.
   */
  public BroadcastReceiver createHideDeviceReceiver() {
    return new DashboardHideReceiver(this);
  }



    @Override
    protected void onResume() {
        super.onResume();
        // Registration is repeated on every resume because onPause undoes it.
        fragmentController.register(this, getSupportFragmentManager());

        // Only this action is delivered, and DashboardHideReceiver checks it again before hiding
        // mDevices.
        IntentFilter hideFilter = new IntentFilter("HIDE_DEVICE_FRAGMENT");
        LocalBroadcastManager.getInstance(this).registerReceiver( hideDeviceReceiver, hideFilter);
    }

    @Override
    protected void onPause() {
        // The receiver is removed before super.onPause, mirroring its registration after
        // super.onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(hideDeviceReceiver);
        super.onPause();
        fragmentController.unregister();
    }

    /**
     * Both Wi-Fi callbacks are empty here, so connectivity changes have no effect on the
     * dashboard, unlike TVActivity, which stops playback on disconnect.
     */
    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onWifiDisconnected() {
    }

    @Override
    protected FragmentNavigator createNavigationPresenter() {
        // Called from the parent's onCreate; the returned navigator maps indexes 0 to 3 to the
        // four tablet pages.
        return new TabletNavigationPages();
    }

    @Override
    protected Fragment createContentFragment() {
        // The first content is the movie dashboard, the same fragment type as route 0.
        return new MovieDashboardFragment();
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // findViewById returns null when the toolbar lacks R.id.time, so the toolbar layout must
        // contain that view.
        View view = toolbar.findViewById(R.id.time);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("onTrimMemory","onTrimMemory = " + level);
        // Only TRIM_MEMORY_RUNNING_CRITICAL acts, and only when the shown fragment is a
        // MovieDashboardFragment. For example, TRIM_MEMORY_RUNNING_LOW is only logged.
        if (TRIM_MEMORY_RUNNING_CRITICAL == level) {
            if(currentFragment != null && currentFragment instanceof MovieDashboardFragment) {
                ((MovieDashboardFragment) currentFragment).refreshChannels();
            }
        }
    }

    /**
     * Dashboard sizes all delegate to DashboardDimensions, sized from the display metrics set in
     * onCreate.
     */
    @Override
    public int getScreenWidth() {
        return dimensions.getWidth();
    }

    @Override
    public int getScreenHeight() {
        return dimensions.getHeight();
    }

    @Override
    public int getLeftPanelWidth() {
        return dimensions.leftPanelWidth();
    }

    @Override
    public int getRowHeight() {
        return dimensions.rowHeight();
    }

    @Override
    public int getTextHeight() {
        return dimensions.textHeight();
    }

    @Override
    public int getTextSize() {
        return dimensions.textSize();
    }

    @Override
    public int getTopPadding() {
        return dimensions.topPadding();
    }

    @Override
    public int getFullHeight() {
        return dimensions.fullHeight();
    }
}
