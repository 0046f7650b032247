/*
 * Stores the channel list from getUserChannelsSuccess: the first argument's text is parsed as a
 * JSON array and handed to storeChannels, which replaces the saved channels. Parse and field
 * errors are logged and dropped.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

import org.json.JSONArray;
import org.json.JSONException;

class UserChannelsSuccessListener implements Emitter.Listener {
    final SocketManager socketManager;

    UserChannelsSuccessListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i(SocketManager.TAG, "getUserChannelsSuccess received");
        try {
            JSONArray channels = new JSONArray(args[0].toString());
            socketManager.storeChannels(channels);
        } catch (JSONException e) {
            Log.e(SocketManager.TAG, e.toString(), e);
        }
    }
}
