package tac.com.m2m.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import b.b.c.b_2;

class ActivatedDevicesErrorListener implements b_2 {
    final SocketManager socketManager;

    ActivatedDevicesErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i("Source", "onGetUserActivatedDevicesError received");
        // Shares the "active_devices" action with the success case. Receivers tell the two apart
        // by status false and the missing devices extra.
        Intent intent = new Intent("active_devices");
        intent.putExtra("status", false);
        LocalBroadcastManager.getInstance(socketManager.context).sendBroadcast(intent);
    }
}
