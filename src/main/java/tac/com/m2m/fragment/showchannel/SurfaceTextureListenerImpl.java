/*
 * Records in surfaceAvailable whether the ExoPlayerFragment's texture surface exists, which
 * ExoTokenReceiver checks before using a token. When a surface becomes available with a channel
 * set and no player yet, it prepares the player.
 */
package tac.com.m2m.fragment.showchannel;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

class SurfaceTextureListenerImpl implements TextureView.SurfaceTextureListener {
    final ExoPlayerFragment fragment;
    SurfaceTextureListenerImpl(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        fragment.surfaceAvailable.set(true);
        Log.d("Test", " set surface in onSurfaceTextureAvailable");
        // An existing player is kept; with no channel yet, preparation waits.
        if (fragment.player == null && fragment.channelInfo != null) {
            fragment.preparePlayer();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        fragment.surfaceAvailable.set(false);
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
