package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class TimeoutListener implements b_2 {
    final SocketManager socketManager;

    TimeoutListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {

        // Only logs; no reconnect or broadcast follows a timeout.
        Log.e(SocketManager.TAG, "Timeout");
    }
}
