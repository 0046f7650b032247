/*
 * Handles player load errors for ChromecastScreenPresentation. After the base handling runs, an
 * error that is not a socket timeout is either retried or ends playback with a load-failure
 * message and a failure report.
 */
package tac.com.m2m.view;

import com.tac.m2m.R;

import java.io.IOException;

import tac.com.m2m.player.BaseErrorCallback;

class ChannelLoadCallback extends BaseErrorCallback
{
	final ChromecastScreenPresentation presentation;
	
	ChannelLoadCallback(ChromecastScreenPresentation presentation)
	{
		this.presentation = presentation;
	}
	
	@Override
	public void onLoadError(int status, IOException error)
	{
		super.onLoadError(status, error);
		// Socket timeouts and errors handled by a retry are not reported
		if (!error.toString().contains("SocketTimeoutException"))
		{
			// When a retry is started, this returns early and leaves the player and progress
			// untouched.
			if (presentation.retryOnHttpError(error))
			{
				return;
			}
			presentation.releasePlayer();
			presentation.showErrorResource(R.string.error_loading_channel_try_later);
			presentation.hideProgress();
			presentation.showLoadErrorMessage();
			presentation.reportFailure();
		}
	}
}
