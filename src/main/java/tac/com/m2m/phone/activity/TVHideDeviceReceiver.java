/*
 * Handles the hide-device broadcast on the playback screen. It first resumes the pager's
 * full-screen mode and then hides the devices panel. The action is checked again, so any other
 * broadcast reaching this receiver is ignored.
 */
package tac.com.m2m.phone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import tac.com.m2m.phone.fragment.MovieViewPager;

class TVHideDeviceReceiver extends BroadcastReceiver {

    final TVActivity mActivity;

    TVHideDeviceReceiver(TVActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        if ("HIDE_DEVICE_FRAGMENT".equals(action)) {
            final MovieViewPager pager = (MovieViewPager) mActivity.currentFragment;
            pager.resumeFullScreen();
            mActivity.mDevices.setVisibility(View.GONE);
        }
    }

}
