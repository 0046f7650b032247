/*
 * Passes a SurfaceHolder's lifecycle to MovieHolder by setting its fields and calling its hooks
 * directly; size and format changes are ignored.
 */
package tac.com.m2m.tablet.holder;

import android.view.SurfaceHolder;

class SurfaceStateListener implements SurfaceHolder.Callback {
    final MovieHolder holder;

    SurfaceStateListener(MovieHolder holder) {
        this.holder = holder;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Set before the check, so onSurfaceCreated already sees the surface as ready.
        holder.surfaceReady = true;
        // A start asked for before the surface existed runs now.
        if (holder.pendingStart) {
            holder.onSurfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder.onSurfaceDestroyed();
    }
}
