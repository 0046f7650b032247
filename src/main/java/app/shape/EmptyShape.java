/*
 * Shape that draws nothing, ignores target updates and reports size zero.
 */
package app.shape;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.shape.target.Target;

/**
 * Describes an empty shape.
 */
public class EmptyShape implements Shape {

    @Override
    public void updateFromTarget(Target target) {

    }

    @Override
    public void draw(Canvas canvas, Paint focusPaint, int x, int y, int circlePadding) {

    }

    @Override
    public int getSize() {
        return 0;
    }
}
