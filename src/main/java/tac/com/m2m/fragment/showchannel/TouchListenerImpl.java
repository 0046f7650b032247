/*
 * Turns touches on the video view into fragment actions: a press calls onVideoTouched and a
 * release performs a click.
 */
package tac.com.m2m.fragment.showchannel;

import android.view.MotionEvent;
import android.view.View;

class TouchListenerImpl implements View.OnTouchListener {
    final ExoPlayerFragment fragment;

    TouchListenerImpl(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.onVideoTouched();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        // Consuming every event, including ACTION_DOWN, keeps the later move and up events coming
        // to this listener.
        return true;
    }
}
