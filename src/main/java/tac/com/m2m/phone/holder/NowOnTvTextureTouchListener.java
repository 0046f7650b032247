/*
 * Feeds every touch on the holder's video view into textureGestureDetector and returns whether the
 * detector consumed it.
 */
package tac.com.m2m.phone.holder;

import android.view.MotionEvent;
import android.view.View;

class NowOnTvTextureTouchListener implements View.OnTouchListener {
  final NowOnTvHolder holder;

  NowOnTvTextureTouchListener(NowOnTvHolder holder) {
    this.holder = holder;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    return holder.textureGestureDetector.onTouchEvent(event);
  }
}
