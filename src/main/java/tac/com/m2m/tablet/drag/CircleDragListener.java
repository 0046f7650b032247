/*
 * Drag listener for a CircleListView. Drop and location events get the shared BaseDragListener
 * handling first and are then passed on to the circle view's own methods.
 */
package tac.com.m2m.tablet.drag;

import android.view.DragEvent;
import android.view.View;

import tac.com.m2m.drag.BaseDragListener;
import tac.com.m2m.tablet.view.CircleListView;

public class CircleDragListener extends BaseDragListener {

    private CircleListView circleView;

    public CircleDragListener(CircleListView circleView) {
        this.circleView = circleView;
    }

    @Override
    protected void onDragDropped(View v, DragEvent event) {
        super.onDragDropped(v, event);
        // The circle view is called after the base drop handling has run, with the same view and
        // event.
        circleView.dispatchDragToChild(v, event);
    }

    @Override
    protected void onDragLocation(View container, DragEvent event) {
        super.onDragLocation(container, event);
        circleView.highlightChildAt(container, event);
    }
}
