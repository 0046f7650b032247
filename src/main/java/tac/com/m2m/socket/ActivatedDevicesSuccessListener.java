/*
 * Turns the getUserActivatedDevicesSuccess payload into a local "active_devices" broadcast with
 * status true and a "devices" list of Device objects, leaving out any entry whose socket id
 * matches this connection's id from getSocketId().
 */
package tac.com.m2m.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.model.Device;

class ActivatedDevicesSuccessListener implements Emitter.Listener {
    final SocketManager socketManager;

    ActivatedDevicesSuccessListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onGetUserActivatedDevicesSuccess received ");
        Intent intent = new Intent("active_devices");
        intent.putExtra("status", true);

        try {
            // Requires at least one argument; its toString() must be JSON array text, so a
            // JSONArray and a JSON string both parse here.
            JSONArray data = new JSONArray(args[0].toString());

            ArrayList<Device> devices = new ArrayList<>(data.length());

            String ourSocketId = socketManager.getSocketId();

            // every device except this one
            for (int i = 0; i < data.length(); i++) {
                // Each entry has its own try, so an entry lacking socketId, uuid, name, username
                // or type is logged and skipped while the rest are kept. Example: three entries,
                // one without "type" and one carrying our socket id, give a list of one device.
                try {
                    JSONObject itemObj = data.getJSONObject(i);
                    Device obj = new Device();
                    String socketId = itemObj.getString("socketId");
                    if (!socketId.equals(ourSocketId)) {
                        obj.setUuid(itemObj.getString("uuid"));
                        obj.setName(itemObj.getString("name"));
                        obj.setSocketId(socketId);
                        obj.setUsername(itemObj.getString("username"));
                        obj.setType(itemObj.getString("type"));

                        devices.add(obj);
                    }
                } catch (JSONException e) {
                    Log.e(SocketManager.TAG, "onGetUserActivatedDevicesSuccess " + e.toString(), e);
                }
            }

            intent.putParcelableArrayListExtra("devices", devices);


        } catch (JSONException e) {
            Log.e(SocketManager.TAG, "onGetUserActivatedDevicesSuccess " + e.toString(), e);
        }

            LocalBroadcastManager.getInstance(socketManager.context).sendBroadcast(intent);
    }
}
