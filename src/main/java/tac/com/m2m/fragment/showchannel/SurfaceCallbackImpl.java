/*
 * Ties IjkPlayerFragment's token cycle to the surface lifetime. Creation marks the surface ready
 * and requests a token; destruction clears the flag and resets the video. Both hold the
 * surfaceReady lock, which IjkTokenReceiver also takes, so a token is not applied halfway through
 * a change.
 */
package tac.com.m2m.fragment.showchannel;

import android.util.Log;
import android.view.SurfaceHolder;

class SurfaceCallbackImpl implements SurfaceHolder.Callback {

    final IjkPlayerFragment fragment;

    SurfaceCallbackImpl(IjkPlayerFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (fragment.surfaceReady) {
            // Set before the request so the token's receiver finds the surface ready.
            fragment.surfaceReady.set(true);
            Log.d("Surface", "surfaceCreated");
            fragment.requestToken();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (fragment.surfaceReady) {
            fragment.surfaceReady.set(false);
            fragment.resetVideo();
        }
    }
}
