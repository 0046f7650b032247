/*
 * Forwards every touch on the description area into the holder's tap detector and returns whether
 * that detector consumed it.
 */
package tac.com.m2m.tablet.holder;

import android.view.MotionEvent;
import android.view.View;

class RelativeTouchListener implements View.OnTouchListener {
    final MovieHolder holder;

    RelativeTouchListener(MovieHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.relativeGestureDetector.onTouchEvent(event);
    }
}
