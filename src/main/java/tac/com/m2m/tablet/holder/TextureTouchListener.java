/*
 * Forwards every touch on the video view into the holder's texture gesture detector and returns
 * whether that detector consumed it.
 */
package tac.com.m2m.tablet.holder;

import android.view.MotionEvent;
import android.view.View;

class TextureTouchListener implements View.OnTouchListener {
    final MovieHolder holder;

    TextureTouchListener(MovieHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return holder.textureGestureDetector.onTouchEvent(event);
    }
}
