/*
 * Feeds every touch on the recommended item's clickable area into the holder's gestureDetector and
 * returns whether it consumed the event.
 */
package tac.com.m2m.phone.holder;

import android.view.MotionEvent;
import android.view.View;

class RecommandedTouchListener implements View.OnTouchListener {
  final RecommandedMostWatchedHolder holder;

  RecommandedTouchListener(RecommandedMostWatchedHolder holder) {
    this.holder = holder;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return holder.gestureDetector.onTouchEvent(event);
  }
}
