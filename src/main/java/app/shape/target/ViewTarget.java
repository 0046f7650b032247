/*
 * Wraps a View as a Target, reading its position in window coordinates on every call so the result
 * follows the view's current place.
 */
package app.shape.target;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

/**
 * Target backed by an android view.
 */
public class ViewTarget implements Target {
    private final View view;

    public ViewTarget(View view) {
        this.view = view;
    }

    @Override
    public Point getCenter() {
        final int[] location = new int[2];
        view.getLocationInWindow(location);

        // Uses the view's laid-out size: a view at (100,40) that is 200 wide and 50 high has its
        // centre at (200,65).
        int x = location[0] + view.getWidth() / 2;
        int y = location[1] + view.getHeight() / 2;

        return new Point(x, y);
    }

    @Override
    public Rect getBounds() {
        final int[] location = new int[2];
        view.getLocationInWindow(location);

        // Uses the measured size rather than the laid-out size, so before layout the bounds can
        // disagree with getCenter.
        return new Rect(location[0], location[1], location[0] + view.getMeasuredWidth(),
                location[1] + view.getMeasuredHeight());
    }
}
