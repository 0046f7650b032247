/*
 * Forwards every touch on the view it is attached to into the owning fragment's gesture detector,
 * and returns whatever that detector reports as consumed.
 */
package tac.com.m2m.tablet.fragment.showchannel;

import android.view.MotionEvent;
import android.view.View;

class FullScreenTouchListener implements View.OnTouchListener {
    final ResizebleFullScreenTvFragment fragment;

    FullScreenTouchListener(ResizebleFullScreenTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.gestureDetector.onTouchEvent(event);
    }
}
