/*
 * Fills the device chooser's adapter with the parcelable devices list from a navigation result. It
 * then requests a new layout so the circle list view shows them.
 */
package tac.com.m2m.tablet.fragment;

import android.content.Intent;

import java.util.ArrayList;

import tac.com.m2m.navigation.NavigationActionListener;

class DeviceChooseDevicesReceiver implements NavigationActionListener {
    final DeviceChooseFragment fragment;

    DeviceChooseDevicesReceiver(DeviceChooseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String action, Intent result) {
        boolean status = result.getBooleanExtra("status", false);
        // A missing status extra counts as false, so the current devices stay in place.
        if (status) {
            ArrayList devices = result.getParcelableArrayListExtra("devices");
            fragment.adapter.setDevices(devices);
            fragment.mCircleListView.requestLayout();
        }
    }
}
