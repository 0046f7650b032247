/*
 * Forwards every broadcast it gets, whatever the intent, as an empty message with what 0 to its
 * NoWifiHandler, which is built with this receiver.
 */
package tac.com.m2m.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

/**
 * Checks the network each time connectivity changes: NoWifiHandler tells "NoWIFI" when the active
 * one is not Wi-Fi.
 */
class WifiReceiver extends BroadcastReceiver {

    final Handler handler = new NoWifiHandler(this);

    @Override
    public void onReceive(Context context, Intent intent) {
        handler.sendEmptyMessage(0);
    }
}
