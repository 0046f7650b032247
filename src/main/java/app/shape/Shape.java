/*
 * Declares an outline that draws around a centre point with padding, takes its measures from a
 * Target and reports its size as one int.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.shape.target.Target;

/**
 * The outline a tutorial draws around what it points at.
 */
public interface Shape {

    /** Draws the shape centred on (x, y), grown by the padding on every side. */
    void draw(Canvas canvas, Paint paint, int x, int y, int padding);

    void updateFromTarget(Target target);

    int getSize();
}
