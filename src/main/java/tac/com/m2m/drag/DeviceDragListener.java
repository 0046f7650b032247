/*
 * Drop target bound to one Device. When a dragged item is dropped on its view, it reads the
 * channel id from the item's JSON text and asks the application to play that channel on the
 * device's socket.
 */
package tac.com.m2m.drag;

import android.content.ClipData;
import android.content.Context;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.Device;

public class DeviceDragListener extends BaseDragListener {
    private Device device;
    private Context context;

    public DeviceDragListener(Context context, Device device) {
        this.device = device;
        this.context = context;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        // Returns true whatever the base returns, so this view keeps getting the drag's events.
        super.onDrag(view, dragEvent);
        return true;
    }

    @Override
    protected void onDragDropped(View view, DragEvent dragEvent) {
        // Only the first clip item is read; text that is not JSON or has no integer id field is
        // logged, and nothing plays.
        ClipData.Item item = dragEvent.getClipData().getItemAt(0);

        try {
            JSONObject data = new JSONObject(item.getText().toString());
            int channelId = data.getInt("id");
            AccountApplication.getInstance().playChannelOnDevice(channelId, device.getSocketId());
        } catch (JSONException e) {
            Log.e(DeviceDragListener.TAG, e.toString(), e);
        }
    }
}
