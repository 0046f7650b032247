/*
 * Stand-in for a showcase (first-run hints) library that the app names by obfuscated names and
 * that no registry serves. Builds one hint: its text, picture and dismiss button, what it points
 * at (a view or a point) and the shape that marks it.
 */
package e.a.a.a;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

public class q {

    private final Activity activity;
    private int textRes;
    private int imageRes;
    private int dismissTextRes;
    private boolean dismissOnTouch;
    private View target;
    private Point point;
    private boolean rectangle;

    public q(Activity activity) {
        this.activity = activity;
    }

    /** The text of the hint. */
    public q b(int textRes) {
        this.textRes = textRes;
        return this;
    }

    /** The view the hint points at. */
    public q a(View target) {
        this.target = target;
        return this;
    }

    /** The point the hint points at. */
    public q a(int x, int y) {
        this.point = new Point(x, y);
        return this;
    }

    public q a(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
        return this;
    }

    /** A rectangle around the target. */
    public q b() {
        rectangle = true;
        return this;
    }

    /** No shape around the target. */
    public q a() {
        rectangle = false;
        return this;
    }

    /** The text of the dismiss button. */
    public q a(int dismissTextRes) {
        this.dismissTextRes = dismissTextRes;
        return this;
    }

    /** A picture above the text. */
    public q c(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public m c() {
        return new m(activity, textRes, imageRes, dismissTextRes, dismissOnTouch, target, point, rectangle);
    }
}
