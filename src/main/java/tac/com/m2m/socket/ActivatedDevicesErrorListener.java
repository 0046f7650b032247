/*
 * Turns the getUserActivatedDevicesError event into a local "active_devices" broadcast with status
 * false and no device list, sent through the manager's stored context; the event arguments are
 * ignored.
 */
package tac.com.m2m.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

class ActivatedDevicesErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    ActivatedDevicesErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onGetUserActivatedDevicesError received");
        Intent intent = new Intent("active_devices");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(socketManager.context).sendBroadcast(intent);
    }
}
