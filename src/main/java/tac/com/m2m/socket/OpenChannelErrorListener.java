/*
 * Socket listener that logs the event and passes its first argument on to
 * SocketManager.notifyOpenChannelError.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONObject;

class OpenChannelErrorListener implements Emitter.Listener {
    final SocketManager socketManager;

    OpenChannelErrorListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        // The first argument must be a JSONObject: no argument throws
        // ArrayIndexOutOfBoundsException and any other type ClassCastException, inside the
        // socket's event handling.
        Log.i("Source", "onOpenChannelError");
        // A refused channel, for example one not bought yet, carries its id in data.channelId.
        socketManager.notifyOpenChannelError((JSONObject) args[0]);
    }
}
