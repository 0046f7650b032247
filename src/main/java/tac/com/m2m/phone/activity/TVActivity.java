/*
 * Channel playback screen. A MovieViewPager in the main container plays the channel, and a
 * TVGuideFragment in the top container shows the guide; both are seeded from the launching
 * intent's extras. Most player and connection callbacks are passed straight to currentFragment by
 * casting it, so it must implement each interface it is cast to, and the pager calls need a
 * MovieViewPager. New intents and payment requests reload the channel from the latest extras, kept
 * in mPendingExtras. As on the home screen, a ConnectionMonitor and a hide-device receiver are
 * live only between onResume and onPause.
 */
package tac.com.m2m.phone.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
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

import tac.com.m2m.callback.ChannelInfoListener;
import tac.com.m2m.controller.ConnectionMonitor;
import tac.com.m2m.controller.WifiListener;
import tac.com.m2m.drag.ShowOnDragListener;
import tac.com.m2m.event.PlayerType;
import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.listener.FullScreenCallback;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ContentActivity;
import tac.com.m2m.phone.callback.ChannelCallbacks;
import tac.com.m2m.phone.callback.PaymentCallbacks;
import tac.com.m2m.phone.fragment.MovieViewPager;
import tac.com.m2m.phone.fragment.TVGuideFragment;

public class TVActivity extends ContentActivity
    implements ChannelNavigationListener, FullScreenCallback,
        WifiListener, ChannelInfoListener, ChannelCallbacks, PaymentCallbacks {

    public static final String TAG = TVActivity.class.getName();

    @InjectView(R.id.choose_device_container)
    protected FrameLayout mShareFrameLayout;

    @InjectView(R.id.layout_devices)
    protected FrameLayout mDevices;

    private BroadcastReceiver mHideDeviceReceiver;
    public ConnectionMonitor mDeviceController;

    /**
     * Found by container id after recreation, so this reference stays valid when the activity is
     * rebuilt.
     */
    private TVGuideFragment mGuideFragment;
    /**
     * Latest non-null extras; onPaymentRequested builds its new pager from them.
     */
    private Bundle mPendingExtras;

    @Override
    protected Fragment createContentFragment() {
        return createMovieViewPager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDeviceController = new ConnectionMonitor();
        mDeviceController.bind(this, this, getSupportFragmentManager());

        // The launch extras seed this field, so a payment request made before any new intent still
        // has a channel.
        mPendingExtras = getIntent().getExtras();
        // The guide is added only on first creation. After recreation the fragment manager
        // restores it, and adding it again would stack a second guide.
        if (savedInstanceState == null) {
            mGuideFragment = new TVGuideFragment();

            mGuideFragment.setArguments(getIntent().getExtras());

            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.top_container, mGuideFragment)
                    .commit();
        } else {
            mGuideFragment = (TVGuideFragment) getSupportFragmentManager().findFragmentById(R.id.top_container);
        }

        // Runs on both paths, so a restored guide is also linked to the current content fragment.
        mGuideFragment.setTargetFragment(currentFragment, 0);

        mShareFrameLayout.setOnDragListener(new ShowOnDragListener(mDevices));
        mHideDeviceReceiver = createHideDeviceReceiver();
    }

    public BroadcastReceiver createHideDeviceReceiver() {
        return new TVHideDeviceReceiver(this);
    }

    protected MovieViewPager createMovieViewPager() {
        final MovieViewPager movieViewPager = new MovieViewPager();

        // The guide gets the same extras bundle, so both fragments start on the same channel.
        movieViewPager.setArguments(getIntent().getExtras());

        return movieViewPager;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including createMovieViewPager's, see the new
        // extras.
        setIntent(intent);
        final Bundle extras = intent.getExtras();

        // An intent without extras changes nothing. Otherwise the pager and guide load the new
        // channel, and the extras are kept for payment reloads.
        if (null != extras) {
            mPendingExtras = extras;
            ((MovieViewPager) currentFragment).onChannelBundle(extras);
            mGuideFragment.loadChannel(extras);
        }
    }

    @Override
    public void onChannelInfo(ChannelInfo channelInfo) {
        // Channel details go to the guide, not to the pager.
        mGuideFragment.setChannel(channelInfo);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_phone_tv;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The player screen hides the header view set up by the base toolbar.
        headerView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        ((ChannelNavigationListener) currentFragment).showProgress();
    }

    @Override
    public void hideProgress() {
        ((ChannelNavigationListener) currentFragment).hideProgress();
    }

    @Override
    public void showError(String message) {
        ((ChannelNavigationListener) currentFragment).showError(message);
    }

    @Override
    public void showError(int message) {
        ((ChannelNavigationListener) currentFragment).showError(message);
    }

    @Override
    public void hideError() {
        ((ChannelNavigationListener) currentFragment).hideError();
    }

    @Override
    public void setPlayerType(PlayerType playerType) {
        ((ChannelNavigationListener) currentFragment).setPlayerType(playerType);
    }

    @Override
    public void markCantPlay() {
        ((ChannelNavigationListener) currentFragment).markCantPlay();
    }

    /**
     * Stops playback on the pager; a ClassCastException follows if currentFragment is not a
     * MovieViewPager.
     */
    public void stopMovie() {
        ((MovieViewPager) currentFragment).stopPlayer();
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
        // Unregistered before super.onPause, mirroring onResume, so no hide broadcast is handled
        // while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mHideDeviceReceiver);
        super.onPause();
        mDeviceController.unregister();
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop");
        // Stopping is handled like losing Wi-Fi, so the pager refreshes its presenter fragment
        // when the screen leaves view.
        onWifiDisconnected();
        super.onStop();
    }

    @Override
    public void onWifiConnected() {

    }

    @Override
    public void onWifiDisconnected() {
        ((MovieViewPager) currentFragment).refreshPresenterFragment();
    }

    @Override
    public void onChannelReady() {
        ((MovieViewPager) currentFragment).onChannelReady();
    }

    @Override
    public void onConnectionChanged(boolean active) {
        ((MovieViewPager) currentFragment).onConnectionChanged(active);
    }

    /**
     * Rebuilds the pager: removes the old content, passes the last onNewIntent extras, and
     * retargets the guide. If no new intent has arrived, the launch extras.
     */
    @Override
    public void onPaymentRequested() {
        if (currentFragment != null) {
            // The old pager is removed in its own transaction before the replacement is committed.
            getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
        }

        currentFragment = new MovieViewPager();
        ((MovieViewPager) currentFragment).setArguments(mPendingExtras);

        if (currentFragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, currentFragment).commit();
            // The guide is retargeted so that it works with the new pager rather than the removed
            // one.
            mGuideFragment.setTargetFragment(currentFragment, 0);
        }
    }

}
