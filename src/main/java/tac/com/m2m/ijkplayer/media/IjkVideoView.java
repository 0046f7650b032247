/*
 * A TextureView that plays a stream through ijk's AndroidMediaPlayer. setVideoURI stores the URI
 * and headers, and the surface listener installed by initVideoView creates the Surface; whichever
 * comes second opens the stream. Each open releases the previous player. Losing the surface
 * releases the player but keeps the URI, so a new surface reopens the same stream. The flags must
 * be set before initVideoView, and only audioOff changes playback.
 */
package tac.com.m2m.ijkplayer.media;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Plays a stream on its own surface. The stream opens once both a URI and the surface are there,
 * and plays when prepared. The bitrate, cookie and lowest-stream settings are options of the ijk
 * decoder, which the player on this build does not have.
 */
public class IjkVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public static final String TAG = IjkVideoView.class.getName();

    /**
     * Called with a null holder, since no SurfaceHolder stands behind a TextureView; callbacks
     * must not use their argument.
     */
    private final List<SurfaceHolder.Callback> surfaceCallbacks = new ArrayList<>();
    private IMediaPlayer.OnPreparedListener preparedListener;
    private VideoViewCallback errorCallback;
    private IMediaPlayer player;
    private Surface surface;
    private Uri uri;
    /**
     * setHeaders and setVideoURI replace this map; they do not merge into it.
     */
    private Map<String, String> headers = new HashMap<>();
    /**
     * Mutes the player when prepared; the other three flags are only logged.
     */
    private boolean audioOff;
    private boolean bitrateWork;
    private boolean cookieHelper;
    private boolean lowestStream;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTurnOffAudio(boolean audioOff) {
        this.audioOff = audioOff;
    }

    public void setTurnOnBitrateWork(boolean bitrateWork) {
        this.bitrateWork = bitrateWork;
    }

    public void setTurnOnCookieHelper(boolean cookieHelper) {
        this.cookieHelper = cookieHelper;
    }

    public void setUseOnlyLowestStream(boolean lowestStream) {
        this.lowestStream = lowestStream;
    }

    /** Takes the settings; call once they are all set. */
    public void initVideoView() {
        Log.d(TAG, "audio off " + audioOff + ", bitrate " + bitrateWork + ", cookies " + cookieHelper
                + ", lowest stream " + lowestStream);
        // Until the listener is set no surface arrives, so no stream can open before this call.
        setSurfaceTextureListener(this);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setErrorCallback(VideoViewCallback callback) {
        errorCallback = callback;
    }

    public void addSurfaceCallback(SurfaceHolder.Callback callback) {
        surfaceCallbacks.add(callback);
    }

    /** The header that carries the token, as "Name:value". */
    public void setHeaders(String rawHeader) {
        // Only the first colon splits, and nothing is trimmed: "X-Token:abc:1" gives the key
        // X-Token and the value abc:1. Null, empty or colon-free input leaves no headers.
        headers = new HashMap<>();
        if (!TextUtils.isEmpty(rawHeader) && rawHeader.contains(":")) {
            int colon = rawHeader.indexOf(':');
            headers.put(rawHeader.substring(0, colon), rawHeader.substring(colon + 1));
        }
    }

    public void setVideoPath(String path) {
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        // Uses the headers from the last setHeaders call.
        setVideoURI(uri, headers);
    }

    public void setVideoURI(Uri uri, Map<String, String> headers) {
        this.uri = uri;
        this.headers = headers;
        openVideo();
    }

    /**
     * Synchronized with start, stopPlayback and release so that the player field is not swapped by
     * two threads at once.
     */
    private synchronized void openVideo() {
        // Called both when a URI is set and when the surface arrives; it waits until both are
        // present.
        if (uri == null || surface == null) {
            return;
        }
        // false frees the old player but keeps the URI just set.
        release(false);
        player = new AndroidMediaPlayer();
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (audioOff) {
                    // Volume is set to zero before start, so no sound plays even briefly.
                    mp.setVolume(0, 0);
                }
                // The view starts playback itself and only then tells preparedListener.
                mp.start();
                if (preparedListener != null) {
                    preparedListener.onPrepared(mp);
                }
            }
        });
        player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                if (errorCallback != null) {
                    errorCallback.onPlaybackClicked();
                }
                return true;
            }
        });
        try {
            player.setDataSource(getContext(), uri, headers);
            player.setSurface(surface);
            player.prepareAsync();
        } catch (IOException e) {
            // A failed open is only logged; no callback is told.
            Log.e(TAG, "Cannot open " + uri, e);
        }
    }

    /** Opens the stream again when it was stopped. */
    public synchronized void start() {
        // With a player present, even a paused one, nothing happens; setPaused resumes a paused
        // stream.
        if (player == null) {
            openVideo();
        }
    }

    public void setPaused(boolean paused) {
        // Without a player, pausing or resuming does nothing.
        if (player != null) {
            if (paused) {
                player.pause();
            } else {
                player.start();
            }
        }
    }

    public synchronized void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        // true also clears the URI, so a later surface or start does not reopen the stream.
        release(true);
    }

    /** Stops drawing the stream on the surface. */
    public void stopRender() {
        if (player != null) {
            // The player keeps running without a target surface.
            player.setSurface(null);
        }
    }

    /** Lets go of the player; clearing the target also forgets the stream. */
    public synchronized void release(boolean clearTarget) {
        if (player != null) {
            player.release();
            player = null;
        }
        if (clearTarget) {
            uri = null;
        }
    }

    /** Takes a new surface from the view, for the next stream. */
    public void resetSurface() {
        // Releases the old Surface before taking a new one from the current texture. If the
        // texture is not available the surface becomes null, and openVideo waits.
        if (surface != null) {
            surface.release();
        }
        surface = isAvailable() ? new Surface(getSurfaceTexture()) : null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Assigned before the callbacks and openVideo run, so openVideo finds the surface.
        surface = new Surface(texture);
        for (SurfaceHolder.Callback callback : surfaceCallbacks) {
            callback.surfaceCreated(null);
        }
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        for (SurfaceHolder.Callback callback : surfaceCallbacks) {
            callback.surfaceDestroyed(null);
        }
        // Keeps the URI so that the next available texture reopens the same stream.
        release(false);
        surface = null;
        // true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
