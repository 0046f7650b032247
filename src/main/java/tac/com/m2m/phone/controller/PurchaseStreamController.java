package tac.com.m2m.phone.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.tac.m2m.R;

import tac.com.m2m.controller.DialogHost;
import tac.com.m2m.fragment.PurchaseStreamFragment;

/**
 * Keeps at most one PurchaseStreamFragment in choose_device_container at a time.
 */
public class PurchaseStreamController implements DialogHost {
    private PurchaseStreamFragment streamFragment;

    /**
     * Calls made while a fragment is already shown are ignored, so the first token stays in use
     * until dismiss removes the fragment.
     */
    @Override public void show(FragmentManager manager, String token) {
        if (streamFragment == null) {
            streamFragment = new PurchaseStreamFragment();
            Bundle args = new Bundle();
            args.putString("token", token);
            streamFragment.setArguments(args);

            manager.beginTransaction().replace(R.id.choose_device_container, streamFragment).commit();
        }
    }

    /**
     * Removes the fragment and clears the field so the next show(manager, token) adds a fresh one.
     * Does nothing if no fragment is shown.
     */
    @Override public void dismiss(FragmentManager manager) {
        if (streamFragment != null) {
            manager.beginTransaction().remove(streamFragment).commit();
            streamFragment = null;
        }
    }
}
