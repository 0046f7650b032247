/*
 * Full-screen player for a recording URL. start wraps the URL in a ChannelInfo extra and sets
 * show_media_controller. createContentFragment then hands all extras to a FullScreenTvFragment as
 * its arguments. The screen is kept on, the header is hidden, and every ChannelNavigationListener
 * call is forwarded unchanged to currentFragment.
 */
package tac.com.m2m.tablet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.event.PlayerType;
import tac.com.m2m.fragment.showchannel.FullScreenTvFragment;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.ContentActivity;

public class RecordedPlayerActivity extends ContentActivity
        implements ChannelNavigationListener {

    @Override
    protected Fragment createContentFragment() {
        FullScreenTvFragment fragment = new FullScreenTvFragment();
        // Because the whole extras bundle is passed, the fragment reads the same channel and
        // show_media_controller keys that start put in. Without extras, getExtras returns null and
        // the fragment gets no arguments.
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    /**
     * Unlike TabletConfig.startChannel, no flags are added. The context should therefore be an
     * Activity, since starting an activity from another context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, RecordedPlayerActivity.class);
        intent.putExtra("channel", new ChannelInfo(url));
        intent.putExtra("show_media_controller", true);
        context.startActivity(intent);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The header is hidden only after the base toolbar setup has run.
        headerView.setVisibility(View.GONE);
    }

    /**
     * The player-ready callback does nothing here.
     */
    public void onPlayerReady() {

    }

    /**
     * Each forwarding cast requires currentFragment to be set and to implement
     * ChannelNavigationListener. Otherwise a NullPointerException or ClassCastException is thrown.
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
    public void showError(String selectedChannelTitle) {
        ((ChannelNavigationListener)currentFragment).showError(selectedChannelTitle);
    }

    /**
     * This overload carries an int time instead of a title; each overload reaches the fragment's
     * matching method.
     */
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

}
