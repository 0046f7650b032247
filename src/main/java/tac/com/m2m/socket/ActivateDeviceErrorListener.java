/*
 * Handles the activateDeviceError event: a String first argument goes to notifyAuthorizationError
 * as the description, and a missing or non-String argument leads to notifyAuthorizationFailed.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ActivateDeviceErrorListener implements Emitter.Listener {
    final  SocketManager socketManager;

    ActivateDeviceErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onActivateDeviceError received");
        if (args.length > 0 && args[0] instanceof String) {
            socketManager.notifyAuthorizationError((String) args[0]);
        } else {
            socketManager.notifyAuthorizationFailed();
        }
    }
}
