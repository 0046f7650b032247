/*
 * Handles three broadcasts for a ConnectionMonitor, changing its shared fields and scheduling
 * ReconnectHandler messages. A device-limit broadcast, or a second authentication failure in a
 * row, cancels pending checks, tells the host Wi-Fi is gone, hides the layout and logs out. A
 * first failure shows the layout and queues a reconnect attempt five seconds later. A success
 * cancels both message kinds and reports Wi-Fi connected.
 */
package tac.com.m2m.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.util.NetworkUtil;

class ConnectivityReceiver extends BroadcastReceiver {

    final ConnectionMonitor monitor;

    ConnectivityReceiver(ConnectionMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("devices connection limit exceeded".equals(action)) {
            monitor.handler.removeMessages(202);
            monitor.handler.removeMessages(201);
            monitor.host.onWifiDisconnected();
            monitor.layout.setVisibility(View.GONE);
            AccountApplication.getInstance().logout();
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // Any connectivity change hides the layout; a network check is queued five seconds
            // later only if the network is down and the dialog has not been shown.
            monitor.layout.setVisibility(View.GONE);
            if (!monitor.dialogShown && !NetworkUtil.isNetworkAvailable()) {
                monitor.handler.removeMessages(201);
                monitor.handler.sendEmptyMessageDelayed(201, 5000);
            }

        } else if ("authentication".equals(action)) {
            // A missing status extra counts as a failure.
            boolean connected = intent.getBooleanExtra("status", false);
            if (!connected) {
                if (monitor.loggedIn) {
                    monitor.layout.setVisibility(View.VISIBLE);
                    monitor.loggedIn = false;
                    // Drops a pending network check, because the queued 202 retry checks the
                    // network as well.
                    monitor.handler.removeMessages(201);
                    monitor.handler.sendEmptyMessageDelayed(202, 5000);
                } else {
                    monitor.handler.removeMessages(201);
                    monitor.host.onWifiDisconnected();
                    monitor.layout.setVisibility(View.GONE);
                    AccountApplication.getInstance().logout();
                }
            } else {
                monitor.handler.removeMessages(202);
                monitor.handler.removeMessages(201);
                monitor.layout.setVisibility(View.GONE);
                monitor.loggedIn = true;
                monitor.host.onWifiConnected();
            }
        }
    }
}
