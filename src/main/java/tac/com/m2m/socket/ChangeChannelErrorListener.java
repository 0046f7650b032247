/*
 * Passes the changeChannelError payload to notifyOpenChannelError, so a failed remote channel
 * change is reported through the "open_channel_error" broadcast; the first argument must be a
 * JSONObject.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

class ChangeChannelErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    ChangeChannelErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onChangeChannelError");
        socketManager.notifyOpenChannelError((JSONObject) args[0]);
    }
}
