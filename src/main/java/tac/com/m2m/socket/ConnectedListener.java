package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class ConnectedListener implements b_2 {
    final SocketManager socketManager;

    ConnectedListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        // The event may arrive with no arguments, so args[0] is read only when present.
        if (args.length > 0) {
            Log.i("Source", "onConnected received " + args[0]);
        } else {
            Log.i("Source", "onConnected received");
        }
    }
}
