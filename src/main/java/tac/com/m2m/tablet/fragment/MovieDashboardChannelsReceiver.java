/*
 * Replaces the dashboard channel adapter's contents with the parcelable channel list carried by a
 * navigation result. The action string is not inspected.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;

import java.util.ArrayList;

import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.NavigationActionListener;

class MovieDashboardChannelsReceiver implements NavigationActionListener {
    final MovieDashboardFragment fragment;

    MovieDashboardChannelsReceiver(MovieDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        ArrayList<ChannelInfo> channels = result.getParcelableArrayListExtra("channels");
        fragment.channelAdapter.assignChannels(channels);
    }
}
