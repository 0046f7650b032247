/*
 * Socket event listener that completes a pending activation on its SocketHolder. It reads socketId
 * from the JSON of the first argument, clears connecting and notifies the holder's SocketManager.
 */
package tac.com.m2m.controller;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.emitter.Emitter;

class SocketEventListener implements Emitter.Listener {

    final SocketHolder holder;

    SocketEventListener(SocketHolder holder) {
        this.holder = holder;
    }

    @Override
    public void call(Object... args) {
        // Events that arrive when no activation is pending are ignored, so only the first event
        // after connecting is set counts.
        if (holder.connecting) {
            try {
                JSONObject jsonData = new JSONObject(args[0].toString());
                holder.socketId = jsonData.getString("socketId");

            } catch (JSONException e) {
                Log.e(SocketHolder.TAG, e.toString(), e);
            }
            Log.i("Source", "onActivateDeviceSuccess received");
            holder.connecting = false;
            holder.callback.notifyAuthorized();
        }
    }
}
