/*
 * Defers full setup of a paged fragment until the page has been shown. Before the page is visible,
 * initComponents only reads the channel and marks INIT_CALLED. Once setUserVisibleHint has marked
 * the page VISIBLE, a later initComponents runs the full share setup. stopPlayer detaches the load
 * task, sets the state to NONE, stops the player and removes the video fragment.
 */
package tac.com.m2m.fragment.showchannel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import tac.com.m2m.model.ChannelInfo;

public class FullScreenTvViewPagerFragment extends ShareFullScreenTvFragment {

    private PlayerState pageState;

    @Override
    protected void initComponents(LayoutInflater inflater, View container, Bundle savedInstance) {
        if (PlayerState.VISIBLE != pageState) {
            channelInfo = (ChannelInfo) currentArguments().getParcelable("channel");
            pageState = PlayerState.INIT_CALLED;
        } else {
            super.initComponents(inflater, container, savedInstance);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Both branches set VISIBLE, so any visible hint marks the page visible; nothing here
            // runs initComponents.
            if (PlayerState.INIT_CALLED == pageState) {
                pageState = PlayerState.VISIBLE;
            } else {
                pageState = PlayerState.VISIBLE;
            }
        }
    }

    @Override
    public synchronized void stopPlayer() {
        cancelLoading();
        pageState = PlayerState.NONE;
        super.stopPlayer();
        removeVideoFragment();
    }

    private void removeVideoFragment() {
        if (videoFragment != null) {
            getChildFragmentManager().beginTransaction().remove(videoFragment).commit();
            // Cleared so that a later initExoPlayer creates a new ExoPlayerFragment instead of
            // reusing this one.
            videoFragment = null;
        }
    }

    @Override
    public synchronized void resumePlayer() {
        super.resumePlayer();
    }
}
