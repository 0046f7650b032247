/*
 * On the authenticated event it calls activateDevice(), so the device registration message follows
 * authentication of the connection.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class AuthenticatedListener implements Emitter.Listener {
    final SocketManager socketManager;

    AuthenticatedListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onAuthenticated received");
        socketManager.activateDevice();
    }
}
