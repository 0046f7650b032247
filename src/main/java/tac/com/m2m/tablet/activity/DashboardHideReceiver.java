/*
 * Receiver that hides the dashboard's mDevices frame when a HIDE_DEVICE_FRAGMENT broadcast
 * arrives. BaseDashboardActivity registers it only between onResume and onPause.
 */
package tac.com.m2m.tablet.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class DashboardHideReceiver extends BroadcastReceiver {
  final BaseDashboardActivity activity;

  DashboardHideReceiver(BaseDashboardActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
      Log.d("DASHBOARD", "HIDEDEVICE receive hide device");
    // The action is checked again, so any other intent that reaches this receiver is only logged.
    if ("HIDE_DEVICE_FRAGMENT".equals(intent.getAction())) {
      activity.mDevices.setVisibility(View.GONE);
    }
  }
}
