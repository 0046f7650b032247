/*
 * Passes the list from a navigation result's "channels" extra to the live TV fragment's now-on-TV
 * adapter, which matches the channels against its own.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;

import java.util.ArrayList;

import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.NavigationActionListener;

class ChannelsResultHandler implements NavigationActionListener {
  final LiveTVFragment liveTvFragment;

  ChannelsResultHandler(LiveTVFragment liveTvFragment) {
    this.liveTvFragment = liveTvFragment;
  }

  @Override public void onResult(String action, Intent data) {
    // If the extra is absent, getParcelableArrayListExtra returns null and that null is passed on
    // as it is.
    ArrayList<ChannelInfo> channels = data.getParcelableArrayListExtra("channels");
    liveTvFragment.nowOnTvAdapter.matchChannels(channels);
  }
}
