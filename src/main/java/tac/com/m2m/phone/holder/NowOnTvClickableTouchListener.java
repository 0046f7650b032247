/*
 * Feeds every touch on the holder's clickable area into clickableGestureDetector and returns
 * whether the detector consumed the event.
 */
package tac.com.m2m.phone.holder;

import android.view.MotionEvent;
import android.view.View;

class NowOnTvClickableTouchListener implements View.OnTouchListener {
  final NowOnTvHolder holder;

  NowOnTvClickableTouchListener(NowOnTvHolder holder) {
    this.holder = holder;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return holder.clickableGestureDetector.onTouchEvent(event);
  }
}
