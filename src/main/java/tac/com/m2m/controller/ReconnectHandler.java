/*
 * Runs the delayed checks a ConnectionMonitor queues. For a retry, it first reconnects if the
 * application is disconnected, then shows the Wi-Fi dialog when no network is available; a plain
 * check does only the network part.
 */
package tac.com.m2m.controller;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.util.NetworkUtil;

class ReconnectHandler extends Handler {

    final ConnectionMonitor monitor;

    ReconnectHandler(ConnectionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void handleMessage(Message msg) {
        // 202: retry the connection, 201: check the network
        if (202 == msg.what) {

            // Shows the reconnecting layout and asks for a fresh auth token along with the
            // reconnect.
            if (!AccountApplication.getInstance().isConnected()) {
                monitor.layout.setVisibility(View.VISIBLE);
                AccountApplication.getInstance().reconnect();
                monitor.requestAuthToken();
            }
            if (!NetworkUtil.isNetworkAvailable()) {
                monitor.showWifiDialog();
            }
        } else if (201 == msg.what) {
            if (!NetworkUtil.isNetworkAvailable()) {
                monitor.showWifiDialog();
            }
        }
        super.handleMessage(msg);
    }
}
