package app.shape.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Represents a target with a center point and bounds.
 */
public interface Target {

    /**
     * Shared instance, created once when the interface is loaded.
     */
    Target EMPTY = new EmptyTarget();

    Point getCenter();

    Rect getBounds();
}
