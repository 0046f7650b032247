/*
 * Draws a circle centred on a given point, for highlighting a Target. Its radius comes from the
 * constructor or is recomputed from the target's bounds on every updateFromTarget call, and
 * getSize reports the diameter.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.shape.target.Target;

/**
 * A circular shape with customizable radius.
 */
public class CircleShape implements Shape {

    /**
     * Used until a constructor or updateFromTarget replaces it.
     */
    private int radius = 200;
    /**
     * Nothing in this class changes this, so updateFromTarget always recomputes the radius.
     */
    private boolean autoResize = true;

    public CircleShape() {
    }

    public CircleShape(int radius) {
        this.radius = radius;
    }

    public CircleShape(Rect rect) {
        this(radiusOf(rect));
    }

    public CircleShape(Target target) {
        this(target.getBounds());
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        if (radius > 0) {
            // Padding widens the radius: with radius 60 and padding 10, the circle drawn has
            // radius 70.
            canvas.drawCircle(x, y, radius + padding, paint);
        }
    }

    @Override
    public void updateFromTarget(Target target) {
        if (autoResize) {
            radius = radiusOf(target.getBounds());
        }
    }

    @Override
    public int getSize() {
        return radius * 2;
    }

    /**
     * Half of the longer side, by integer division: a 120x80 rect gives 60, and a 121x80 rect also
     * gives 60.
     */
    public static int radiusOf(Rect rect) {
        return Math.max(rect.width(), rect.height()) / 2;
    }
}
