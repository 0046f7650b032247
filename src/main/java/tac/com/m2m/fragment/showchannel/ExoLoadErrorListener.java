/*
 * Filters load errors for an ExoPlayerFragment. Timeouts are ignored, and so are errors the
 * fragment calls recoverable. Any other error resets the video. If a callback is attached, it then
 * shows a try-later message, hides progress, stops the video and reports the failure.
 */
package tac.com.m2m.fragment.showchannel;

import android.util.Log;

import com.tac.m2m.R;

import java.io.IOException;

import tac.com.m2m.player.BaseErrorCallback;

class ExoLoadErrorListener extends BaseErrorCallback {

    @Override
    public void onLoadError(int sourceId, IOException e) {
        super.onLoadError(sourceId, e);
        Log.e(ExoPlayerFragment.LOG_TAG, "onLoadError");
        // The match is on the exception's text, so an exception that only mentions a socket
        // timeout in its message is skipped as well.
        if (!e.toString().contains("SocketTimeoutException")) {
            if (!fragment.isRecoverable(e)) {
                fragment.resetVideo();
                if (fragment.callback != null) {
                    fragment.callback.showError(R.string.error_loading_channel_try_later);
                    fragment.callback.hideProgress();
                    fragment.stopVideo();
                    fragment.onLoadFailed();
                }
            }
        }
    }

    final ExoPlayerFragment fragment;

    ExoLoadErrorListener(ExoPlayerFragment fragment) {
        this.fragment = fragment;
    }

}
