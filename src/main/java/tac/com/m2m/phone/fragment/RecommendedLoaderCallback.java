/*
 * Updates the recommended section of the live TV fragment from its loader. An empty result shows
 * the error text and hides the progress bar, and a non-empty one hides the loading frame. The
 * adapter receives the new items in every case.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;

class RecommendedLoaderCallback implements ChannelLoaderCallback<List<Object>> {
  final LiveTVFragment liveTvFragment;

  RecommendedLoaderCallback(LiveTVFragment liveTvFragment) {
    this.liveTvFragment = liveTvFragment;
  }

  @Override public void onLoadFinished(List<Object> data) {
    if (data.size() == 0) {
      liveTvFragment.mRecomendedErrorTextView.setVisibility(View.VISIBLE);
      liveTvFragment.mRecomendedProgressBar.setVisibility(View.GONE);
    } else {
      liveTvFragment.mRecomendedFrameLayout.setVisibility(View.GONE);
    }
    liveTvFragment.recomendedAdapter.setItems(data);
    liveTvFragment.recomendedAdapter.notifyDataSetChanged();
  }

  @Override public void onLoaderReset() {
    // On reset, the adapter's existing items decide what is shown: kept content hides the frame,
    // and no content shows the error text.
    if (liveTvFragment.recomendedAdapter.getCount()>0) {
      liveTvFragment.mRecomendedFrameLayout.setVisibility(View.GONE);
    } else {
      liveTvFragment.mRecomendedErrorTextView.setVisibility(View.VISIBLE);
      liveTvFragment.mRecomendedProgressBar.setVisibility(View.GONE);
    }
  }
}
