/*
 * Reacts to a finished channel load in the full-screen view by toggling the empty-state views. For
 * a non-empty list it also updates the adapter and scrolls to the selected channel.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import java.util.List;

import tac.com.m2m.controller.CastController;
import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.ChannelInfo;

class LikeYoutubeChannelLoaderCallbacks implements ChannelLoaderCallback<List<ChannelInfo>> {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeChannelLoaderCallbacks(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(List<ChannelInfo> channelInfos) {
        if (channelInfos.size() == 0) {
            fragment.mNowOnTvErrorTextureView.setVisibility(View.VISIBLE);
            fragment.mNowOnTvProgressBar.setVisibility(View.GONE);
        } else {
            fragment.mNowOnTvFrameLayout.setVisibility(View.GONE);
        }
        if (channelInfos.size() > 0) {
            fragment.adapter.updateChannels(channelInfos);
            fragment.scrollToSelected();
            // The TV fragment is added only when none exists yet and nothing is being cast, so
            // later loads do not add a second one.
            if (fragment.tvFragment == null && !CastController.isCasting()) fragment.addTvFragment();
        }
    }

    /**
     * Reset does nothing, so the adapter keeps its last channels.
     */
    @Override
    public void onLoaderReset() {

    }
}
