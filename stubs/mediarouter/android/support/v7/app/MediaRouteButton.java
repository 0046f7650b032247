/*
 * Stand-in for the support library's cast button (mediarouter-v7 is not served by Maven Central).
 * It shows while there are no routes to pick, as the real one does, and does nothing on a tap.
 */
package android.support.v7.app;

import android.content.Context;
import android.support.v7.media.MediaRouteSelector;
import android.util.AttributeSet;
import android.view.View;

public class MediaRouteButton extends View {

    public MediaRouteButton(Context context) {
        super(context);
    }

    public MediaRouteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRouteSelector(MediaRouteSelector selector) {
    }
}
