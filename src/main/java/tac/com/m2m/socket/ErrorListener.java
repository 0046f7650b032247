package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class ErrorListener implements b_2 {
    final SocketManager socketManager;

    ErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        // Expects at least one argument; the error is only logged.
        Log.i("Source", "onError received - " + args[0]);
    }
}
