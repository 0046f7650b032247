/*
 * Forwards every touch on the guide's base layout to the target fragment, which has to implement
 * View.OnTouchListener. It returns false so click handling still runs.
 */
package tac.com.m2m.phone.fragment;

import android.view.MotionEvent;
import android.view.View;

class TVGuideTouchListener implements View.OnTouchListener {

    final TVGuideFragment fragment;

    TVGuideTouchListener(TVGuideFragment f) {
        fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((View.OnTouchListener) fragment.getTargetFragment()).onTouch(v, event);
        return false;
    }
}
