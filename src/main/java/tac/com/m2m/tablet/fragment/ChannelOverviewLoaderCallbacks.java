/*
 * Updates the channel overview when a channel load finishes or resets. An empty result shows the
 * error view and hides the progress bar, while a non-empty one hides the frame layout.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.ChannelInfo;

class ChannelOverviewLoaderCallbacks implements ChannelLoaderCallback<List<ChannelInfo>> {
    final ChannelOverviewFragment fragment;

    ChannelOverviewLoaderCallbacks(ChannelOverviewFragment fragment) {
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
        // The list goes to the adapter whether or not it is empty, and notifyDataSetChanged then
        // redraws the rows.
        fragment.adapter.setChannels(channelInfos);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset() {
        // On reset no new list arrives, so the adapter's existing count decides between hiding the
        // frame and showing the error view.
        if (fragment.adapter.getCount() > 0) {
            fragment.mNowOnTvFrameLayout.setVisibility(View.GONE);
        } else {
            fragment.mNowOnTvErrorTextureView.setVisibility(View.VISIBLE);
            fragment.mNowOnTvProgressBar.setVisibility(View.GONE);
        }
    }
}
