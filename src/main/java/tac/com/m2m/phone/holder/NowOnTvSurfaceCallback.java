/*
 * When the holder's surface is created, marks it both ready and available and, if a start was
 * requested earlier, replays it. Size changes and destruction are ignored.
 */
package tac.com.m2m.phone.holder;

import android.util.Log;
import android.view.SurfaceHolder;

class NowOnTvSurfaceCallback implements SurfaceHolder.Callback {
  final NowOnTvHolder holder;

  NowOnTvSurfaceCallback(NowOnTvHolder holder) {
    this.holder = holder;
  }

  @Override public void surfaceCreated(SurfaceHolder holder) {
    Log.d("Surface", "surfaceCreated");
    this.holder.surfaceReady = true;
    this.holder.surfaceAvailable = true;
    if (this.holder.pendingStart) {
      // The flag is cleared before the call, so this replay cannot start again from a later
      // callback.
      this.holder.pendingStart = false;
      this.holder.startPlayback();
    }
  }

  @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override public void surfaceDestroyed(SurfaceHolder holder) {

  }
}
