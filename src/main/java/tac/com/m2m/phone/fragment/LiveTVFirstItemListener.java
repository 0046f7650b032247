/*
 * Tracks the first visible item of the live-TV list and asks the fragment to collect channels each
 * time that position changes.
 */
package tac.com.m2m.phone.fragment;

import android.util.Log;

import tac.com.m2m.callback.FirstItemListener;
import tac.com.m2m.navigation.ContentFragment;

class LiveTVFirstItemListener implements FirstItemListener {

    final LiveTVFragment fragment;

    LiveTVFirstItemListener(LiveTVFragment f) {
        fragment = f;
    }

    @Override
    public void onFirstItemChanged(int position) {
        Log.d(ContentFragment.TAG, "setCurrentFirstItemCallback " + position);
        // Repeated reports of the same position are ignored. For example, starting from 0, the
        // reports 3, 3, 5 call collectChannels for 3 and for 5 only.
        if (fragment.currentPosition != position) {
            fragment.currentPosition = position;
            fragment.collectChannels(fragment.currentPosition);
        }
    }
}
