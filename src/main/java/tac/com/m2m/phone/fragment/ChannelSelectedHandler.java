package tac.com.m2m.phone.fragment;

import android.content.Intent;
import android.os.Bundle;

import tac.com.m2m.callback.ActivityLifecycleListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.navigation.NavigationListener2;

class ChannelSelectedHandler implements NavigationListener2 {
  final MovieViewPager moviePager;

  ChannelSelectedHandler(MovieViewPager moviePager) {
    this.moviePager = moviePager;
  }

  @Override public void onResult(String action, Intent params) {
    Bundle extras = params.getExtras();
    ChannelInfo channel = extras.getParcelable("channel");
    moviePager.setChannel(channel);
    moviePager.mPager.setCurrentItem(moviePager.currentChannelIndex);
    ActivityLifecycleListener activityListener = (ActivityLifecycleListener) moviePager.getActivity();
    activityListener.onChannelInfo(channel);
  }
}
