/*
 * Receiver for the HIDE_DEVICE_FRAGMENT action in TVActivity. It calls restartTv on the current
 * LikeYoutubeFullScreenFragment and then hides mDevices, so that fragment must be current whenever
 * the receiver is registered.
 */
package tac.com.m2m.tablet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import tac.com.m2m.tablet.fragment.LikeYoutubeFullScreenFragment;

class TVHideReceiver extends BroadcastReceiver {
  final TVActivity activity;

  TVHideReceiver(TVActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The stream restarts before the frame is hidden; any other action is ignored.
    if ("HIDE_DEVICE_FRAGMENT".equals(intent.getAction())) {
        ((LikeYoutubeFullScreenFragment)activity.currentFragment).restartTv();
      activity.mDevices.setVisibility(View.GONE);

    }
  }
}
