/*
 * Handler that, on every message, reads the active network and sends a local "NoWIFI" broadcast
 * when a connection exists but is not Wi-Fi. When there is no active network, nothing is sent. The
 * message's content is ignored, and the stored receiver is never read here.
 */
package tac.com.m2m.controller;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import tac.com.m2m.AccountApplication;

class NoWifiHandler extends Handler {

	final WifiReceiver receiver;

	NoWifiHandler(WifiReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void handleMessage(Message msg) {
		ConnectivityManager cm = (ConnectivityManager) AccountApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if ((activeNetwork != null) && activeNetwork.getType() != ConnectivityManager.TYPE_WIFI) {
			LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(new Intent("NoWIFI"));
		}
		super.handleMessage(msg);
	}
}
