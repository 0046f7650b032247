/*
 * Watches network and authentication state for an activity, and shows a reconnecting layout or a
 * no-Wi-Fi dialog. bind must run first. It stores the activity, finds the layout, reads the saved
 * dialog flag and prepares the account manager that requestAuthToken uses. register then hooks a
 * ConnectivityReceiver to system connectivity changes and to in-app authentication and
 * device-limit broadcasts, and starts a reconnect and a network check if needed; unregister undoes
 * this. The receiver and a ReconnectHandler share this object's package-visible fields and pass
 * the delayed checks through messages 201 and 202.
 */
package tac.com.m2m.controller;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.RelativeLayout;

import com.tac.m2m.R;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.dialog.WifiLooseConnectionDialog;
import tac.com.m2m.util.AppSettings;
import tac.com.m2m.util.NetworkUtil;

public class ConnectionMonitor {

    public static final String TAG = ConnectionMonitor.class.getName();

    /**
     * Cleared when an authentication failure arrives while logged in, so a second failure in a row
     * logs out; set again by bind or by a success.
     */
    boolean loggedIn;
    /**
     * Keeps the no-Wi-Fi dialog from appearing twice; bind loads it from AppSettings.
     */
    boolean dialogShown;

    private Activity activity;

    private AccountManager accountManager;

    private String accountType;

    private FragmentManager fragmentManager;

    protected RelativeLayout layout;

    WifiListener host;

    Handler handler = new ReconnectHandler(this);

    BroadcastReceiver receiver = new ConnectivityReceiver(this);


    final void showWifiDialog() {
        // Also skipped when a dialog with this tag is already in the fragment manager, or after
        // unregister, which sets activity to null.
        if (!dialogShown && fragmentManager.findFragmentByTag("NO_WIFI_DIALOG") == null && activity != null) {
            dialogShown = true;
            WifiLooseConnectionDialog.newInstance(activity.getString(R.string.warning), activity.getString(R.string.lose_wifi_connecting))
                    .show(fragmentManager, "NO_WIFI_DIALOG");
        }
    }

    public void showLayout() {
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when there is no current account; the result goes to a new AccountCallback.
     */
    public void requestAuthToken() {
        if (AccountApplication.account != null) {
            // The false argument means no notification is raised if the user must re-enter
            // credentials.
            accountManager.getAuthToken(AccountApplication.account, accountType, Bundle.EMPTY, false, new AccountCallback(this), null);
        }

    }

    public void bind(Activity activity, WifiListener host, FragmentManager fragments) {
        this.activity = activity;

        layout = (RelativeLayout) activity.findViewById(R.id.rl_reconnecting);
        // A fresh bind assumes a logged-in session until an authentication broadcast says
        // otherwise.
        loggedIn = true;
        dialogShown = AppSettings.getInstance().isWifiDialogShown();
        // A stored "dialog shown" flag is cleared once the network is back, so the dialog can
        // appear again on a later loss.
        if (NetworkUtil.isNetworkAvailable() && dialogShown) {
            dialogShown = false;
            AppSettings.getInstance().setWifiDialogShown(false);
        }
        accountType = this.activity.getString(R.string.account_type);
        accountManager = AccountManager.get(this.activity);

        this.host = host;
        this.fragmentManager = fragments;
    }

    /**
     * Call bind first, because this method may show the layout and call requestAuthToken, which
     * uses the account manager.
     */
    public void register(Activity activity, FragmentManager fragments) {
        this.activity = activity;

        IntentFilter connectivityFilter = new IntentFilter();
        connectivityFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The same receiver gets system connectivity changes here and in-app broadcasts below;
        // unregister removes both registrations.
        activity.registerReceiver(receiver, connectivityFilter);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("authentication");
        intentFilter.addAction("devices connection limit exceeded");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, intentFilter);

        this.fragmentManager = fragments;

        if (!AccountApplication.getInstance().isConnected()) {
            layout.setVisibility(View.VISIBLE);
            AccountApplication.getInstance().reconnect();
            requestAuthToken();
        }
        // Removing first keeps at most one network check pending; it fires one second later.
        if (!NetworkUtil.isNetworkAvailable()) {
            handler.removeMessages(201);
            handler.sendEmptyMessageDelayed(201, 1000);
        }
    }

    /**
     * Cancels both kinds of pending message so neither runs once the activity is released.
     */
    public void unregister() {
        activity.unregisterReceiver(receiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        handler.removeMessages(202);
        handler.removeMessages(201);
        activity = null;
    }

}
