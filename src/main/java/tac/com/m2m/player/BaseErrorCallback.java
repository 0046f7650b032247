/*
 * Logs a playback session for the three listener roles that a ChannelPlayer accepts: load errors,
 * timed metadata keys and seek positions each become one log line. startSession stamps the
 * elapsed-realtime clock, and endSession logs the time since that stamp.
 */
package tac.com.m2m.player;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.util.Map;

import tac.com.m2m.player.exo.Id3MetadataListener;
import tac.com.m2m.player.exo.PlayerRendererListener;
import tac.com.m2m.player.exo.PlayerTimelineListener;

/**
 * Told when a player fails to load its stream, and of its metadata and seeks, for the session
 * between startSession and endSession, which it logs.
 */
public class BaseErrorCallback implements Id3MetadataListener, PlayerRendererListener, PlayerTimelineListener {

    public static final String TAG = BaseErrorCallback.class.getName();

    private long sessionStart;

    public void startSession() {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes.
        // Without a prior startSession, sessionStart is 0 and endSession measures from boot.
        sessionStart = SystemClock.elapsedRealtime();
    }

    public void endSession() {
        Log.d(TAG, "Session of " + (SystemClock.elapsedRealtime() - sessionStart) + " ms");
    }

    public void onLoadError(int sourceId, IOException e) {
        Log.e(TAG, "Load error of source " + sourceId, e);
    }

    @Override
    public void logId3Metadata(Map<String, Object> metadata) {
        Log.d(TAG, "Metadata " + metadata.keySet());
    }

    @Override
    public void onSeekComplete(long positionMs) {
        Log.d(TAG, "Seek to " + positionMs + " ms");
    }
}
