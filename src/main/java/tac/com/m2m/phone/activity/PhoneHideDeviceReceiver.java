/*
 * Hides PhoneMainActivity's devices panel on each broadcast it gets. It does not check the action
 * and relies on the activity registering it only for HIDE_DEVICE_FRAGMENT.
 */
package tac.com.m2m.phone.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

class PhoneHideDeviceReceiver extends BroadcastReceiver {

    final PhoneMainActivity mActivity;

    PhoneHideDeviceReceiver(PhoneMainActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(PhoneMainActivity.TAG, "HIDEDEVICE receive hide device");
        mActivity.mDevicesLayout.setVisibility(View.GONE);
    }

}
