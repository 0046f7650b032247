/*
 * Full-screen live TV activity, started by TabletConfig.startChannel. Its content is a
 * LikeYoutubeFullScreenFragment built from the intent extras, and a later intent delivered to the
 * running instance is passed to that fragment as a command. Player status, animation and stop
 * calls are forwarded by casting currentFragment, so they rely on it being that fragment. As on
 * the dashboard, a ConnectionMonitor and a hide receiver are active only between onResume and
 * onPause, and onStop stops playback through onWifiDisconnected.
 */
package tac.com.m2m.tablet.activity;

import android.animation.Animator;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.controller.ConnectionMonitor;
import tac.com.m2m.controller.WifiListener;
import tac.com.m2m.drag.ShowOnDragListener;
import tac.com.m2m.event.PlayerType;
import tac.com.m2m.callback.ChannelInfoListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ContentActivity;
import tac.com.m2m.tablet.animation.AnimationController;
import tac.com.m2m.tablet.fragment.LikeYoutubeFullScreenFragment;

public class TVActivity extends ContentActivity
        implements ChannelNavigationListener, WifiListener, ChannelInfoListener, AnimationController {

    private static final String TAG = TVActivity.class.getName();
    /**
     * Bound once in onCreate, registered in onResume and unregistered in onPause.
     */
    public ConnectionMonitor fragmentController;
    private BroadcastReceiver hideDeviceReceiver;

    @InjectView(R.id.choose_device_container)
    protected FrameLayout mShareFrameLayout;

    @InjectView(R.id.layout_devices)
    protected FrameLayout mDevices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        fragmentController = new ConnectionMonitor();
        fragmentController.bind(this, this , getSupportFragmentManager());
        // Here the ShowOnDragListener is attached to mShareFrameLayout itself, whereas the
        // dashboard attaches it to its guide frame.
        mShareFrameLayout.setOnDragListener(new ShowOnDragListener(mDevices));

        hideDeviceReceiver = createHideDeviceReceiver();

    }

  public BroadcastReceiver createHideDeviceReceiver() {
    return new TVHideReceiver(this);
  }

  @Override
    protected int getLayoutResource() {
        return R.layout.activity_fullscrean_tv;
    }

    @Override
    protected Fragment createContentFragment() {
        LikeYoutubeFullScreenFragment fragment = new LikeYoutubeFullScreenFragment();
        // When launched by TabletConfig.startChannel, the extras hold channel, sender_name and
        // started_from_app.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // After setIntent, getIntent, and with it createContentFragment, sees this newest intent.
        // The new extras are then given to the current fragment, which must be the
        // LikeYoutubeFullScreenFragment for the cast to succeed.
        setIntent(intent);
        ((LikeYoutubeFullScreenFragment) currentFragment).onPresenterCommand(intent.getExtras());
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        headerView.setVisibility(View.GONE);
    }

    /**
     * Channel info callbacks are ignored in this activity.
     */
    @Override
    public void onChannelInfo(ChannelInfo info) {
    }

    public void onPlayerReady() {

    }

    /**
     * Every forwarding method below casts currentFragment, so it must be set and implement
     * ChannelNavigationListener before any player callback arrives.
     */
    @Override
    public void showProgress() {
        ((ChannelNavigationListener)currentFragment).showProgress();
    }

    @Override
    public void hideProgress() {
        ((ChannelNavigationListener)currentFragment).hideProgress();
    }

    @Override
    public void showError(String title) {
        ((ChannelNavigationListener)currentFragment).showError(title);
    }

    @Override
    public void showError(int time) {
        ((ChannelNavigationListener)currentFragment).showError(time);
    }

    @Override
    public void hideError() {
        ((ChannelNavigationListener)currentFragment).hideError();
    }

    @Override
    public void setPlayerType(PlayerType type) {
        ((ChannelNavigationListener)currentFragment).setPlayerType(type);
    }

    @Override
    public void markCantPlay() {
        ((ChannelNavigationListener)currentFragment).markCantPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragmentController.register(this, getSupportFragmentManager());
        IntentFilter hideFilter = new IntentFilter("HIDE_DEVICE_FRAGMENT");
        LocalBroadcastManager.getInstance(this).registerReceiver( hideDeviceReceiver, hideFilter);
    }

    @Override
    protected void onPause() {
        // The same receiver instance created in onCreate is removed here, before super.onPause,
        // mirroring its registration after super.onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver( hideDeviceReceiver);
        super.onPause();
        fragmentController.unregister();
    }

    @Override
    protected void onStop() {
        Log.d(TAG,"onStop");
        // Reusing the disconnect path stops the stream whenever the activity stops, not only when
        // Wi-Fi drops.
        onWifiDisconnected();
        super.onStop();
    }

    /**
     * Nothing is restarted on reconnect; the only restart call shown is restartTv in
     * TVHideReceiver.
     */
    @Override
    public void onWifiConnected() {
    }

    @Override
    public void onWifiDisconnected() {
        ((LikeYoutubeFullScreenFragment) currentFragment).stopTv();
    }

    /**
     * The AnimationController methods forward to the fragment, so the animator they start, cancel
     * or listen to belongs to it.
     */
    @Override
    public void addAnimatorListener(Animator.AnimatorListener listener) {
        ((LikeYoutubeFullScreenFragment) currentFragment).addAnimatorListener(listener);
    }

    @Override
    public void start() {
        ((LikeYoutubeFullScreenFragment) currentFragment).start();
    }

    @Override
    public void cancel() {
        ((LikeYoutubeFullScreenFragment) currentFragment).cancel();
    }
}
