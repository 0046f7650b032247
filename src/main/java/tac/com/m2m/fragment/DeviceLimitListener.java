/*
 * Responds to a device-limit result by hiding the login fragment's progress and showing the
 * fragment's device limit helper with the result's "token" extra. Any exception raised along the
 * way is logged and swallowed.
 */
package tac.com.m2m.fragment;

import android.content.Intent;
import android.util.Log;

import tac.com.m2m.navigation.NavigationActionListener;

class DeviceLimitListener implements NavigationActionListener {
    final LoginFragment fragment;

    DeviceLimitListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String method, Intent resultCallback) {
        Log.d(LoginFragment.TAG, "DeviceLimit");
        try {
            fragment.hideProgress();
            fragment.mDeviceLimitHelper.show(fragment.getFragmentManager(), resultCallback.getStringExtra("token"));
        } catch (Exception e) {
            Log.e(LoginFragment.TAG, "DeviceLimit " + e.toString(), e);
        }
    }
}
