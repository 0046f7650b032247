/*
 * Applies a channel chosen elsewhere to the movie pager. It stores the channel, moves the pager to
 * the pager's current channel index, and then passes the channel to the hosting activity.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;
import android.os.Bundle;

import tac.com.m2m.callback.ChannelInfoListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.NavigationActionListener;

class ChannelSelectedHandler implements NavigationActionListener {
  final MovieViewPager moviePager;

  ChannelSelectedHandler(MovieViewPager moviePager) {
    this.moviePager = moviePager;
  }

  @Override public void onResult(String action, Intent params) {
    Bundle extras = params.getExtras();
    ChannelInfo channel = extras.getParcelable("channel");
    moviePager.setChannel(channel);
    moviePager.mPager.setCurrentItem(moviePager.currentChannelIndex);
    // The hosting activity must implement ChannelInfoListener, or this cast throws
    // ClassCastException.
    ChannelInfoListener activityListener = (ChannelInfoListener) moviePager.getActivity();
    activityListener.onChannelInfo(channel);
  }
}
