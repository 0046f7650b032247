/*
 * Phone home screen: a drawer activity whose sections come from SectionFactory and whose first
 * content is a LiveTVFragment. onCreate builds a ConnectionMonitor and the screen metrics. If the
 * application reports no connection, it then shows the device layout and requests an auth token.
 * Otherwise it requests a full guide sync and an update check at once. The monitor and a local
 * hide-device receiver are live only between onResume and onPause. Purchase, memory-trim and back
 * events reach the current fragment only when it has the matching type.
 */
package tac.com.m2m.phone.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.controller.ConnectionMonitor;
import tac.com.m2m.controller.DashboardDimensions;
import tac.com.m2m.controller.WifiListener;
import tac.com.m2m.drag.ShowOnDragListener;
import tac.com.m2m.listener.DashboardView;
import tac.com.m2m.nav.FragmentNavigator;
import tac.com.m2m.phone.callback.PurchaseCallbacks;
import tac.com.m2m.phone.fragment.LiveTVFragment;
import tac.com.m2m.phone.sections.SectionFactory;
import tac.com.m2m.sync.SyncAdapter;
import tac.com.m2m.tablet.activity.BaseNavigationDrawerActivity;

public class PhoneMainActivity extends BaseNavigationDrawerActivity
    implements DashboardView, WifiListener, PurchaseCallbacks {

    /**
     * Full class name used as the log tag here and by PhoneHideDeviceReceiver.
     */
    public static final String TAG = PhoneMainActivity.class.getName();

    private ConnectionMonitor mDeviceController;

    @InjectView(R.id.layout_devices)
    protected FrameLayout mDevicesLayout;

    @InjectView(R.id.activity_channel_tv_guide)
    protected FrameLayout mShareFrameLayout;

    /**
     * Set only in onCreate; NONE defers the first sync until onWifiConnected.
     */
    private ConnectionState mConnectionState;
    private BroadcastReceiver mHideDeviceReceiver;
    private DashboardDimensions mLayoutHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "onCreate");

        mDeviceController = new ConnectionMonitor();
        // Created and bound once per activity instance; the register call in onResume and
        // unregister in onPause use this same monitor.
        mDeviceController.bind(this, this, getSupportFragmentManager());
        mLayoutHelper = new DashboardDimensions();
        // getScreenWidth and getScreenHeight later read their values from these metrics.
        mLayoutHelper.setDisplayMetrics(getResources().getDisplayMetrics());

        if (!AccountApplication.getInstance().isConnected()) {
            Log.d(TAG, "onCreate none");
            mConnectionState = ConnectionState.NONE;
            mDeviceController.showLayout();
            // No sync is requested on this path; with state NONE it waits for onWifiConnected.
            mDeviceController.requestAuthToken();
        } else {
            Log.d(TAG, "onCreate ready");
            mConnectionState = ConnectionState.READY;
            SyncAdapter.requestFullGuideSync(getString(R.string.authority));
            SyncAdapter.requestUpdateCheck(getString(R.string.authority));
        }

        // Dragging onto the guide frame shows the devices panel; the hide-device broadcast hides
        // it again.
        mShareFrameLayout.setOnDragListener(new ShowOnDragListener(mDevicesLayout));
        // Built once, so onResume and onPause register and unregister the same receiver instance.
        mHideDeviceReceiver = createHideDeviceReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDeviceController.register(this, getSupportFragmentManager());
        final IntentFilter hideDeviceFilter = new IntentFilter("HIDE_DEVICE_FRAGMENT");
        LocalBroadcastManager.getInstance(this).registerReceiver(mHideDeviceReceiver, hideDeviceFilter);
    }

    @Override
    protected void onPause() {
        // Unregistered before super.onPause, pairing with the register in onResume so that hide
        // broadcasts are handled only while resumed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHideDeviceReceiver);
        super.onPause();
        mDeviceController.unregister();
    }

    public BroadcastReceiver createHideDeviceReceiver() {
        return new PhoneHideDeviceReceiver(this);
    }

    @Override
    public void onStop() {
        Log.d(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onWifiConnected() {
        // Only runs for an activity that started without a connection. The state is not moved to
        // READY here, so each later connect repeats both requests.
        if (ConnectionState.NONE == mConnectionState) {
            Log.d(TAG, "reconnectAccept");
            SyncAdapter.requestFullGuideSync(getString(R.string.authority));
            SyncAdapter.requestUpdateCheck(getString(R.string.authority));
        }
    }

    @Override
    public void onWifiDisconnected() {
    }

    @Override
    protected FragmentNavigator createNavigationPresenter() {
        return new SectionFactory();
    }

    @Override
    protected Fragment createContentFragment() {
        return new LiveTVFragment();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_phone_main;
    }

    @Override
    public void onPurchaseDone() {
        // Only a fragment that also implements PurchaseCallbacks gets the event; otherwise it is
        // dropped.
        if (currentFragment instanceof PurchaseCallbacks) {
            ((PurchaseCallbacks) currentFragment).onPurchaseDone();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("TrimMemory", "onTrimMemory = " + level);
        // Only at TRIM_MEMORY_RUNNING_CRITICAL and only on the live TV page is the now-on-TV data
        // refreshed; other levels are just logged.
        if (TRIM_MEMORY_RUNNING_CRITICAL == level && currentFragment instanceof LiveTVFragment) {
            ((LiveTVFragment) currentFragment).refreshNowOnTv();
        }
    }

    /**
     * The phone layout sizes its rows itself, so only the screen size comes from the display
     * metrics; the dashboard sizes are 0.
     */
    @Override
    public int getTopPadding() {
        return 0;
    }

    @Override
    public int getFullHeight() {
        return 0;
    }

    @Override
    public int getLeftPanelWidth() {
        return 0;
    }

    @Override
    public int getRowHeight() {
        return 0;
    }

    @Override
    public int getTextHeight() {
        return 0;
    }

    @Override
    public int getTextSize() {
        return 0;
    }

    @Override
    public int getScreenWidth() {
        return mLayoutHelper.getWidth();
    }

    @Override
    public int getScreenHeight() {
        return mLayoutHelper.getHeight();
    }

    @Override
    public void onBackPressed() {
        // False unless the live TV page is current and reports its guide as showing.
        final boolean guideShowing = (currentFragment instanceof LiveTVFragment && ((LiveTVFragment) currentFragment).isGuideShowing());

        // With the guide open, back goes to the fragment's onPurchaseDone and the activity stays.
        // Otherwise the session is cleared and the activity finishes, without calling super.
        if (guideShowing) {
            ((LiveTVFragment) currentFragment).onPurchaseDone();
        } else {
            AccountApplication.getInstance().clearSession();
            finish();
        }
    }

}
