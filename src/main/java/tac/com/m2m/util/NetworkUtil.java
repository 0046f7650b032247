/*
 * Reports whether the active network is connected.
 */
package tac.com.m2m.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import tac.com.m2m.AccountApplication;

/**
 * Whether the device has a connected network.
 */
public class NetworkUtil {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) AccountApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo is null with no network at all, and a network that is still
        // connecting also gives false.
        return info != null && info.isConnected();
    }
}
