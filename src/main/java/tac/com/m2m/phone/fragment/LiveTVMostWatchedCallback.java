/*
 * Updates the most-watched section after a load. An empty list swaps the progress bar for an error
 * message, a non-empty list hides the loading frame, and in both cases the list goes to the
 * adapter and the adapter is refreshed.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;

class LiveTVMostWatchedCallback implements ChannelLoaderCallback<List<Object>> {

    final LiveTVFragment fragment;

    LiveTVMostWatchedCallback(LiveTVFragment f) {
        fragment = f;
    }

    @Override
    public void onLoadFinished(List<Object> list) {
        // Only the size decides the branch, so a list holding a single item already hides the
        // loading frame.
        if (list.size() == 0) {
            fragment.mMostWatchedErrorTextView.setVisibility(View.VISIBLE);
            fragment.mMostWatchedProgressBar.setVisibility(View.GONE);
        } else {
            fragment.mMostWatchedFrameLayout.setVisibility(View.GONE);
        }
        fragment.mostWatchedAdapter.setItems(list);
        fragment.mostWatchedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset() {
        // On reset there is no new list, so the choice rests on what the adapter already holds.
        // Items kept from an earlier load hide the loading frame, and no items show the error
        // text.
        if (fragment.mostWatchedAdapter.getCount() > 0) {
            fragment.mMostWatchedFrameLayout.setVisibility(View.GONE);
        } else {
            fragment.mMostWatchedErrorTextView.setVisibility(View.VISIBLE);
            fragment.mMostWatchedProgressBar.setVisibility(View.GONE);
        }
    }
}
