/*
 * Works like DeviceActivatedListener, differing only in the logged text: each call logs under
 * "Source" and has SocketManager request the activated devices again.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

/**
 * Another device of the user came or went: the device list is asked for again.
 */
class DeviceDeactivatedListener implements Emitter.Listener {
    final SocketManager socketManager;

    DeviceDeactivatedListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "deviceDeactivated received");
        socketManager.requestActivatedDevices();
    }
}
