/*
 * One static helper turning a point into its angle around a centre.
 */
package tac.com.m2m.util;

/**
 * Angles on the device arc.
 */
public class AngleUtils {

    /**
     * The angle in degrees, 0 to 180, of the point (x, y) seen from the centre (x0, y0), with
     * screen y growing downward: 0 is to the right, 90 straight up.
     */
    public static int angleOf(int y0, int y, int x0, int x) {
        // Arguments come y first; y0 - y flips the screen's downward y, e.g. centre (100, 100) and
        // point (100, 50) give atan2(50, 0) = 90, point (50, 100) gives 180.
        return (int) Math.round(Math.toDegrees(Math.atan2(y0 - y, x - x0)));
    }
}
