/*
 * Drag listener that declines every drag event for the view it is set on.
 */
package tac.com.m2m.phone.drag;

import android.view.DragEvent;
import android.view.View;

public class DragIgnoreListener implements View.OnDragListener {
    @Override public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}
