/*
 * Only logs the error event together with its first argument; no state changes and no broadcast
 * follow.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    ErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onError received - " + args[0]);
    }
}
