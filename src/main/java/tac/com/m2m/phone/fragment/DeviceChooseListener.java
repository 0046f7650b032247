/*
 * Receives a navigation result that carries a device list and installs that list in the
 * device-choose fragment's list view through a new DeviceAdapter.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;

import java.util.ArrayList;

import tac.com.m2m.navigation.NavigationActionListener;
import tac.com.m2m.phone.adapter.DeviceAdapter;

class DeviceChooseListener implements NavigationActionListener {

    final DeviceChooseFragment fragment;

    DeviceChooseListener(DeviceChooseFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(String key, Intent intent) {
        // A result can arrive after the fragment has left its activity, and no adapter can be
        // built without one, so the result is dropped.
        if (fragment.getActivity() == null) {
            return;
        }

        // A missing "status" extra counts as failure, and on failure the adapter already in place
        // is kept.
        if (intent.getBooleanExtra("status", false)) {
            ArrayList devices = intent.getParcelableArrayListExtra("devices");
            fragment.adapter = new DeviceAdapter(fragment.getActivity(), devices);
            fragment.mDevices.setAdapter(fragment.adapter);
        }
    }
}
