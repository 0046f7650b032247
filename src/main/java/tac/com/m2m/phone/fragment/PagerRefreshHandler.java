/*
 * Navigation result listener that ignores both the action and the data and makes the movie pager
 * broadcast its channel change.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;

import tac.com.m2m.navigation.NavigationActionListener;

class PagerRefreshHandler implements NavigationActionListener {
  final MovieViewPager moviePager;

  PagerRefreshHandler(MovieViewPager moviePager) {
    this.moviePager = moviePager;
  }

  @Override public void onResult(String action, Intent data) {
    moviePager.broadcastChannelChange();
  }
}
