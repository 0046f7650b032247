/*
 * Handles gestures on a now-on-TV item's video view. A long press starts a channel drag, and a
 * single or double tap shows the loading state and opens the channel unless a dialog is showing.
 */
package tac.com.m2m.phone.holder;

import android.view.GestureDetector;
import android.view.MotionEvent;

import tac.com.m2m.AccountApplication;

class NowOnTvGestureListener extends GestureDetector.SimpleOnGestureListener {
  final NowOnTvHolder holder;
  /**
   * Both tap handlers share this field, so a tap of either kind within 1000 ms of the last
   * accepted tap is ignored.
   */
  private long lastTapTime = 0;

  public NowOnTvGestureListener(NowOnTvHolder holder) {
    this.holder = holder;
  }

  /**
   * Returning true from onDown lets the detector go on to report taps and long presses.
   */
  @Override public boolean onDown(MotionEvent e) {
    return true;
  }

  @Override public void onLongPress(MotionEvent e) {
    holder.startDragChannel();
  }

  @Override public boolean onDoubleTap(MotionEvent e) {
    long distance = System.currentTimeMillis() - lastTapTime;
    if (distance > 1000) {
      lastTapTime = System.currentTimeMillis();
      if (!holder.controller.isDialogShowing()) {
        holder.controller.showLoadingState();
        AccountApplication.getInstance().openChannel(holder.channel.getId());
      }
    }
    return true;
  }

  @Override public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    long distance = System.currentTimeMillis() - lastTapTime;
    if (distance > 1000) {
      lastTapTime = System.currentTimeMillis();
      if (!holder.controller.isDialogShowing()) {
        holder.controller.showLoadingState();
        AccountApplication.getInstance().openChannel(holder.channel.getId());
      }
    }
    return true;
  }
}
