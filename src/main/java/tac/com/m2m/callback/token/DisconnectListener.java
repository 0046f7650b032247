package tac.com.m2m.callback.token;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import b.b.b.ac;
import b.b.c.b_2;

import tac.com.m2m.AccountApplication;

/**
 * On disconnect, calls g() and d() on the connection if one exists, then broadcasts a failed
 * authentication.
 */
public class DisconnectListener implements b_2 {
    @Override
    public void a(Object... args) {
        handleDisconnect();
    }

    private void handleDisconnect() {
        Log.d("TESTLISTENER", "OnDisconnectListener");
        if (AccountApplication.getSessionManager().getConnection() != null) {
            ac controller = AccountApplication.getSessionManager().getConnection();
            controller.g();
            controller.d();
        }
        // This runs whether or not there was a connection.
        notifyUnauthenticated();
    }

    public void notifyUnauthenticated() {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        // Unlike the no-network broadcast, no "description" extra is sent.
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
