/*
 * Reveals a target view when a drag starts. On ACTION_DRAG_STARTED it makes the target visible,
 * notifies the application and passes the start event on to the target, so the target's own drag
 * handling also sees the start.
 */
package tac.com.m2m.drag;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import tac.com.m2m.AccountApplication;

public class ShowOnDragListener implements View.OnDragListener {

    private View target;


    public ShowOnDragListener(View target) {

        this.target = target;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        Log.d("drag", " drag" + " = " + dragEvent.getAction());
        if (DragEvent.ACTION_DRAG_STARTED == dragEvent.getAction()) {
            target.setVisibility(View.VISIBLE);
            AccountApplication.getInstance().onDragStarted();
            target.dispatchDragEvent(dragEvent);
        }
        // Returning true keeps this listener getting the drag's later events.
        return true;
    }
}
