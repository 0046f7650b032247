/*
 * Logs connect_timeout as an error under the manager's tag; it neither retries nor changes the
 * connection.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class TimeoutListener implements Emitter.Listener {
    final SocketManager socketManager;

    TimeoutListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {

        Log.e(SocketManager.TAG, "Timeout");
    }
}
