/*
 * Handles gestures on the clickable area of a now-on-TV item. A long press starts a channel drag,
 * and a confirmed single tap sends the channel in a Bundle under "channel" to the broadcast
 * listener, unless a dialog is showing.
 */
package tac.com.m2m.phone.holder;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

class NowOnTvTapListener extends GestureDetector.SimpleOnGestureListener {
  final NowOnTvHolder holder;
  private long lastTapTime = 0;

  public NowOnTvTapListener(NowOnTvHolder holder) {
    this.holder = holder;
  }

  @Override public void onLongPress(MotionEvent e) {
    holder.startDragChannel();
  }

  @Override public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    // ignore taps that follow the previous one within a second
    long distance = System.currentTimeMillis() - lastTapTime;
    if (distance > 1000) {
      lastTapTime = System.currentTimeMillis();
      // A tap that is blocked by a dialog still updates lastTapTime.
      if (!holder.controller.isDialogShowing()) {
        Bundle extras = new Bundle();
        extras.putParcelable("channel", holder.channel);
        holder.listener.onResult(extras);
      }
    }
    return true;
  }
}
