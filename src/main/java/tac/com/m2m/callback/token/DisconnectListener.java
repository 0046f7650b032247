/*
 * Socket listener whose disconnect handling tears down the app's current socket and tells local
 * receivers that authentication is lost. Unlike ErrorListener, it leaves the session alone.
 */
package tac.com.m2m.callback.token;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import tac.com.m2m.AccountApplication;

/**
 * On disconnect, calls off() and disconnect() on the connection if one exists, then broadcasts a failed
 * authentication.
 */
public class DisconnectListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        handleDisconnect();
    }

    private void handleDisconnect() {
        Log.d("TESTLISTENER", "OnDisconnectListener");
        if (AccountApplication.getSocketManager().getSocket() != null) {
            Socket controller = AccountApplication.getSocketManager().getSocket();
            // Called with no arguments, off() drops every listener on the socket, this one
            // included, before the disconnect.
            controller.off();
            controller.disconnect();
        }
        notifyUnauthenticated();
    }

    /**
     * Public, so callers can signal lost authentication without touching the socket; the intent
     * carries no description extra.
     */
    public void notifyUnauthenticated() {
        Intent intent = new Intent();
        intent.setAction("authentication");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
