/*
 * Reloads the dashboard's now-on-TV channels whenever a refresh navigation result arrives; its
 * action and extras are not read.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;

import tac.com.m2m.navigation.NavigationActionListener;

class MovieDashboardRefreshReceiver implements NavigationActionListener {
    final MovieDashboardFragment fragment;

    MovieDashboardRefreshReceiver(MovieDashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        fragment.loadNowOnTvChannels();
    }
}
