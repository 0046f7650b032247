/*
 * Updates the now-on-TV section of the live TV fragment when its channel loader finishes or
 * resets. An empty result shows the error view and hides the progress bar, while a non-empty one
 * hides the loading frame.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.ChannelInfo;

class NowOnTvLoaderCallback implements ChannelLoaderCallback<List<ChannelInfo>> {
  final LiveTVFragment liveTvFragment;

  NowOnTvLoaderCallback(LiveTVFragment liveTvFragment) {
    this.liveTvFragment = liveTvFragment;
  }

  @Override public void onLoadFinished(List<ChannelInfo> data) {
    if (data.size() == 0) {
      liveTvFragment.mNowOnTvErrorTextureView.setVisibility(View.VISIBLE);
      liveTvFragment.mNowOnTvProgressBar.setVisibility(View.GONE);
    } else {
      liveTvFragment.mNowOnTvFrameLayout.setVisibility(View.GONE);
    }
    // The adapter's new data, its change notice and the reset of currentPosition to -1 all happen
    // together under the fragment's monitor.
    synchronized (liveTvFragment) {
      liveTvFragment.nowOnTvAdapter.setChannels(data);
      liveTvFragment.nowOnTvAdapter.notifyDataSetChanged();
      liveTvFragment.currentPosition = -1;
    }
  }

  @Override public void onLoaderReset() {
    // On reset, the adapter's existing items decide what is shown: kept content hides the frame,
    // and no content shows the error.
    if (liveTvFragment.nowOnTvAdapter.getCount() > 0) {
      liveTvFragment.mNowOnTvFrameLayout.setVisibility(View.GONE);
    } else {
      liveTvFragment.mNowOnTvErrorTextureView.setVisibility(View.VISIBLE);
      liveTvFragment.mNowOnTvProgressBar.setVisibility(View.GONE);
    }
  }
}
