/*
 * Socket listener kept by SocketManager; each call writes one info line under the log tag "Source"
 * and ignores every argument it receives.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class DeactivateDeviceErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    DeactivateDeviceErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        // Only logged: this app asks for no deactivation itself.
        Log.i("Source", "deactivateDeviceError received");
    }
}
