/*
 * Reloads the overview's channels whenever a refresh navigation result arrives; the action and
 * intent contents are not read.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;

import tac.com.m2m.navigation.NavigationActionListener;

class ChannelOverviewRefreshReceiver implements NavigationActionListener {
    final ChannelOverviewFragment fragment;

    ChannelOverviewRefreshReceiver(ChannelOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        fragment.loadChannels();
    }
}
