package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class ActivateDeviceErrorListener implements b_2 {
    final  SocketManager socketManager;

    ActivateDeviceErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i("Source", "onActivateDeviceError received");
        // The instanceof test also rules out null, which handleConnectionLimit needs. Any other
        // payload is reported as a plain failure.
        if (args.length > 0 && args[0] instanceof String) {
            socketManager.notifyAuthorizationError((String) args[0]);
        } else {
            socketManager.notifyAuthorizationFailed();
        }
    }
}
