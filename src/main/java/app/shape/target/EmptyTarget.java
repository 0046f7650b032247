/*
 * Stands for a missing target: every call returns a new all-zero Point or Rect, so a caller may
 * change what it gets.
 */
package app.shape.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * No target: an empty rect at the origin.
 */
public class EmptyTarget implements Target {

    @Override
    public Point getCenter() {
        return new Point();
    }

    @Override
    public Rect getBounds() {
        return new Rect();
    }
}
