package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

import org.json.JSONObject;

class ChangeChannelErrorListener implements b_2 {
    final SocketManager socketManager;

    ChangeChannelErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i("Source", "onChangeChannelError");
        // args[0] must be a JSONObject, or the cast fails. Reuses the open_channel_error
        // broadcast.
        socketManager.notifyOpenChannelError((JSONObject) args[0]);
    }
}
