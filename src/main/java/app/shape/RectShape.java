/*
 * Draws a rectangle centred on a given point. The rectangle is sized from a Rect at construction
 * and again on each updateFromTarget call. In unbounded mode the width is forced to
 * Integer.MAX_VALUE while the height still follows the source rect.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.shape.target.Target;

/**
 * Customizable rectangular shape.
 */
public class RectShape implements Shape {

    /**
     * Kept centred on the origin; draw shifts it to the requested point.
     */
    private Rect bounds;

    private boolean unbounded = false;
    private int width = 0;
    private int height = 0;
    /**
     * Nothing in this class changes this, so updateFromTarget always re-reads the target's bounds.
     */
    private boolean autoUpdate = true;

    public RectShape(Rect rect, boolean unbounded) {
        this.unbounded = unbounded;
        height = rect.height();

        if(unbounded) {
            width = Integer.MAX_VALUE;
        } else {
            width = rect.width();
        }

        updateBounds();
    }

    private void updateBounds() {
        // Integer halving makes odd sizes lose a pixel: width 101 gives left -50 and right 50, a
        // width of 100.
        bounds = new Rect(-width/2, -height/2, width/2, height/2);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y, int padding) {
        // A zero width or height leaves bounds empty, and then nothing is drawn.
        if (!bounds.isEmpty()) {
            canvas.drawRect(bounds.left + x - padding, bounds.top + y  - padding,
                    bounds.right + x + padding, bounds.bottom + y  + padding, paint);
        }
    }

    @Override
    public void updateFromTarget(Target target) {
        if (autoUpdate) {
            Rect r = target.getBounds();
            height = r.height();

            if(unbounded) {
                width = Integer.MAX_VALUE;
            } else {
                width = r.width();
            }

            updateBounds();
        }
    }

    @Override
    public int getSize() {
        // Only the height counts as the size, because the width may be Integer.MAX_VALUE in
        // unbounded mode.
        return height;
    }
}
