/*
 * Drag handling for the device list. While a drag moves over the list, it checks the row under the
 * pointer and scrolls near the visible edges. On drop, it reads a channel id from the dragged JSON
 * text and asks the socket manager to switch the checked device to that channel. The checked
 * position is the only state passed from the location step to the drop step, so the list needs a
 * choice mode that keeps one.
 */
package tac.com.m2m.phone.drag;

import android.content.ClipData;
import android.graphics.Rect;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.drag.BaseDragListener;
import tac.com.m2m.model.Device;

public class DeviceDragListener extends BaseDragListener {
    public static final String TAG = DeviceDragListener.class.getName();

    private ListView listView;

    public DeviceDragListener(ListView listView) {
        this.listView = listView;
    }

    @Override protected void onDragDropped(View v, DragEvent event) {
        // -1 is ListView.INVALID_POSITION, meaning no row is checked, and the drop is then
        // ignored.
        int position = listView.getCheckedItemPosition();
        if (position != -1) {
            Device device = (Device) listView.getAdapter().getItem(position);
            ClipData clip = event.getClipData();
            ClipData.Item item = clip.getItemAt(0);
            try {
                // Only the first clip item is read; malformed JSON or a missing "id" key is
                // logged, and the drop changes nothing.
                JSONObject message = new JSONObject(item.getText().toString());
                int channelId = message.getInt("id");
                AccountApplication.getSocketManager().changeChannel(channelId, device.getSocketId());
            } catch (JSONException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    @Override protected void onDragLocation(View v, DragEvent event) {
        int position = getPositionAt(event.getX(), event.getY());
        listView.setItemChecked(position, true);
        int lastVisible = listView.getLastVisiblePosition();
        int firstVisible = listView.getFirstVisiblePosition();
        // scroll on when the drag nears the first or last visible row
        if (lastVisible - 1 == position) {
            listView.smoothScrollToPosition(lastVisible + 1);
        } else if (firstVisible != 0 && firstVisible + 1 == position) {
            listView.smoothScrollToPosition(firstVisible - 1);
        }
    }

    /**
     * Child hit rects are in the list's own coordinates, as are the drag event's x and y, so they
     * compare directly; INVALID_POSITION comes back when no visible child contains the point.
     */
    public int getPositionAt(float dropX, float dropY) {
        int found = AdapterView.INVALID_POSITION;
        Rect viewRect = new Rect();
        int childCount = listView.getChildCount();
        int location[] = new int[2];
        listView.getLocationOnScreen(location);

        View hitView = null;
        for (int i = 0; i < childCount; i++) {
            View child = listView.getChildAt(i);
            child.getHitRect(viewRect);

            int touchY = (int) dropY;
            int touchX = (int) dropX;

            if (viewRect.contains(touchX, touchY)) {
                hitView = child;
                break;
            }
        }

        return hitView != null ? listView.getPositionForView(hitView) : found;
    }
}
