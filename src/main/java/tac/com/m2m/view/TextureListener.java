/*
 * Tracks whether the presentation's video surface exists through its active flag. When a surface
 * appears while a channel is set but no player exists, it requests that channel.
 */
package tac.com.m2m.view;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.TextureView;

class TextureListener implements TextureView.SurfaceTextureListener
{
	final ChromecastScreenPresentation presentation;
	
	TextureListener(ChromecastScreenPresentation presentation)
	{
		this.presentation = presentation;
	}
	
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height)
	{
		presentation.active.set(true);
		Log.d("Test", " set surface in onSurfaceTextureAvailable");
		if (presentation.player == null && presentation.channel != null)
		{
			presentation.requestChannel();
		}

	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface,
			int width, int height)
	{
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface)
	{
		presentation.active.set(false);
		// Returning false leaves releasing the SurfaceTexture to the application rather than to
		// TextureView.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface)
	{
	}
	
}
