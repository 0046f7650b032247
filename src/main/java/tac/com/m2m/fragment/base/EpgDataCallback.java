/*
 * Applies loaded guide data to a BaseFullTVFragment. An empty result shows the error text and
 * hides the spinner; otherwise the loading overlay is hidden and the showcase scrolls to now. In
 * both cases the data goes to the adapter and the table's horizontal offset is set so the current
 * time sits mid-screen.
 */
package tac.com.m2m.fragment.base;

import android.view.View;

import java.util.List;

import tac.com.m2m.adapter.BaseGuideAdapter;
import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.Program;

class EpgDataCallback implements ChannelLoaderCallback<List<List<Program>>> {
    final BaseFullTVFragment fragment;

    EpgDataCallback(BaseFullTVFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadFinished(List<List<Program>> data) {
        int curX;
        if (data.size() == 0) {
            fragment.mEpgErrorTextView.setVisibility(View.VISIBLE);
            fragment.mEpgProgressBar.setVisibility(View.GONE);
        } else {
            fragment.mEpgLoadingFrameLayout.setVisibility(View.GONE);
            fragment.scrollToNow();
        }
        fragment.mAdapter.setData(data);
        int currentPosition = fragment.mAdapter.getCurrentTimePosition();
        // Example: a current time at 900 px with a half width of 540 gives an offset of 360. Any
        // position under 540 clamps to 0, so the table never scrolls before its start.
        if (currentPosition >= fragment.mHalfScreenWidth) {
            curX = currentPosition - fragment.mHalfScreenWidth;
        } else {
            curX = 0;
        }
        fragment.mChannelTable.setXPosition(curX);
        BaseGuideAdapter baseGuideAdapter = fragment.mAdapter;
        baseGuideAdapter.refresh();
    }

    @Override
    public void onLoaderReset() {
        // On reset the screen falls back on whatever rows the adapter already holds.
        if (fragment.mAdapter.getRowCount() > 0) {
            fragment.mEpgLoadingFrameLayout.setVisibility(View.GONE);
        } else {
            fragment.mEpgErrorTextView.setVisibility(View.VISIBLE);
            fragment.mEpgProgressBar.setVisibility(View.GONE);
        }
    }
}
