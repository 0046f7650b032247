/*
 * Base drag-and-drop listener that logs each drag event and offers empty hooks for start, location
 * and drop, which subclasses override. On a drop it calls the drop hook, then sends an in-app
 * HIDE_DEVICE_FRAGMENT broadcast. It returns true for every event, so after ACTION_DRAG_STARTED
 * the view keeps getting the rest of the drag. As a touch listener it only logs and returns false,
 * leaving the touch to the view's normal handling.
 */
package tac.com.m2m.drag;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

public class BaseDragListener implements View.OnDragListener, View.OnTouchListener {

    public static final String TAG = BaseDragListener.class.getName();

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {

        switch (dragEvent.getAction()) {
            case DragEvent.ACTION_DRAG_ENDED:
                Log.d(TAG, "Action drag ended");
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                Log.d(TAG, "Action drag entered");
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                Log.d(TAG, "Action drag exited");
                break;
            case DragEvent.ACTION_DRAG_LOCATION:
                onDragLocation(view, dragEvent);
                Log.d(TAG, "Action drag location");
                break;
            case DragEvent.ACTION_DRAG_STARTED:
                Log.d(TAG, "Action drag start");
                onDragStarted(view);
                break;
            case DragEvent.ACTION_DROP:
                Log.d(TAG, "Action drag drop x = " + dragEvent.getX() + " y = " + dragEvent.getY());
                // The subclass hook runs first, and only then does the hide broadcast go out.
                onDragDropped(view, dragEvent);
                Intent intent = new Intent();
                intent.setAction("HIDE_DEVICE_FRAGMENT");
                LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(intent);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Called only for ACTION_DRAG_STARTED; does nothing here.
     */
    protected void onDragStarted(View view) {

    }

    /**
     * Called for each ACTION_DRAG_LOCATION while the drag is over the view.
     */
    protected void onDragLocation(View view, DragEvent dragEvent) {

    }

    protected void onDragDropped(View view, DragEvent dragEvent) {

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Log.d(TAG, "onTouch  drag location");
        return false;
    }
}
