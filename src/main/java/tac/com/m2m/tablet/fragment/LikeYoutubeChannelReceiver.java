/*
 * Forwards a channel command from the presenter to the full-screen fragment, handing over the
 * incoming intent's extras unchanged after writing a debug log entry.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.util.Log;

import tac.com.m2m.navigation.ContentFragment;
import tac.com.m2m.navigation.NavigationActionListener;

class LikeYoutubeChannelReceiver implements NavigationActionListener {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeChannelReceiver(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        Log.d(ContentFragment.TAG, "CHANNEL_FROM_PRESENTER");
        fragment.onPresenterCommand(result.getExtras());
    }
}
