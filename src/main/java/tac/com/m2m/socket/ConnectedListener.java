/*
 * Only logs the connect event, adding the first argument when the event carries one; nothing else
 * in this class reacts to connecting.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ConnectedListener implements Emitter.Listener {
    final SocketManager socketManager;

    ConnectedListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0) {
            Log.i("Source", "onConnected received " + args[0]);
        } else {
            Log.i("Source", "onConnected received");
        }
    }
}
