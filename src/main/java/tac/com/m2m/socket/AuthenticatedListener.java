package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class AuthenticatedListener implements b_2 {
    final SocketManager socketManager;

    AuthenticatedListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i("Source", "onAuthenticated received");
        // Device activation is requested only after the server confirms authentication. The
        // event's arguments are not used.
        socketManager.activateDevice();
    }
}
