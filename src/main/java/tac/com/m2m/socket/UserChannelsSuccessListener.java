package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

import org.json.JSONArray;
import org.json.JSONException;

class UserChannelsSuccessListener implements b_2 {
    final SocketManager socketManager;

    UserChannelsSuccessListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i(SocketManager.TAG, "getUserChannelsSuccess received");
        try {
            // args[0] must stringify to a JSON array. A parse failure here leaves the stored
            // channels untouched. A failure inside storeChannels can come after the table was
            // already cleared.
            JSONArray channels = new JSONArray(args[0].toString());
            socketManager.storeChannels(channels);
        } catch (JSONException e) {
            Log.e(SocketManager.TAG, e.toString(), e);
        }
    }
}
