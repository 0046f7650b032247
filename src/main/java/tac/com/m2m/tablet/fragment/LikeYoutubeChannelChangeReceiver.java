/*
 * Turns a navigation result into a local "change_channel" broadcast. The extras come from the
 * fragment's saved arguments, not from the received intent.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import tac.com.m2m.navigation.NavigationActionListener;

class LikeYoutubeChannelChangeReceiver implements NavigationActionListener {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeChannelChangeReceiver(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        Intent intentChangeChannel = new Intent();
        intentChangeChannel.setAction("change_channel");
        intentChangeChannel.putExtras(fragment.savedArguments);
        // LocalBroadcastManager delivers only to receivers registered within this app process.
        LocalBroadcastManager.getInstance(fragment.getContext())
                .sendBroadcast(intentChangeChannel);
    }
}
