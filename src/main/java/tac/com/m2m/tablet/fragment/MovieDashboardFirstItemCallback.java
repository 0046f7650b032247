/*
 * Loads a batch of channels when the dashboard's first visible item changes, starting from the new
 * position.
 */
package tac.com.m2m.tablet.fragment;

import android.util.Log;

import tac.com.m2m.callback.FirstItemListener;
import tac.com.m2m.navigation.ContentFragment;

class MovieDashboardFirstItemCallback implements FirstItemListener {
    final MovieDashboardFragment fragment;

    MovieDashboardFirstItemCallback(MovieDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFirstItemChanged(int position) {
        Log.d(ContentFragment.TAG, "setCurrentFirstItemCallback " + position);
        // Repeated reports of the same position are ignored. MovieDashboardLoaderCallbacks resets
        // channelIndex to -1, so the next report after a load always requests a batch.
        if (fragment.channelIndex != position) {
            fragment.channelIndex = position;
            fragment.loadChannelBatch(fragment.channelIndex);
        }
    }
}
