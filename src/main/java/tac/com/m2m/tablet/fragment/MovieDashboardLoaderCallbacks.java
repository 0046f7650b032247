/*
 * Updates the movie dashboard when its channel load finishes or resets. It toggles the empty-state
 * views and refreshes the channel adapter.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.ChannelInfo;

class MovieDashboardLoaderCallbacks implements ChannelLoaderCallback<List<ChannelInfo>> {
    final MovieDashboardFragment fragment;

    MovieDashboardLoaderCallbacks(MovieDashboardFragment fragment) {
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
        // The adapter update and index reset run under the fragment's monitor, so code
        // synchronizing on the fragment sees both together. Since -1 differs from any list
        // position, the next first-item report loads a batch.
        synchronized (fragment) {
            fragment.channelAdapter.setChannels(channelInfos);
            fragment.channelAdapter.notifyDataSetChanged();
            fragment.channelIndex = -1;
        }
    }

    @Override
    public void onLoaderReset() {
        // On reset no new list arrives, so the adapter's current count decides whether the frame
        // is hidden or the error view is shown.
        if (fragment.channelAdapter.getCount() > 0) {
            fragment.mNowOnTvFrameLayout.setVisibility(View.GONE);
        } else {
            fragment.mNowOnTvErrorTextureView.setVisibility(View.VISIBLE);
            fragment.mNowOnTvProgressBar.setVisibility(View.GONE);
        }
    }
}
