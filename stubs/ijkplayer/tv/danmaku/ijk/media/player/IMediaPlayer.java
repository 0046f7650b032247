/*
 * Stand-in for ijkplayer's player interface (ijkplayer-java is not served by Maven Central, and
 * its native decoders are not on this machine). Only the members the app calls.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }

    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;

    void setSurface(Surface surface);

    void setVolume(float left, float right);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();
}
