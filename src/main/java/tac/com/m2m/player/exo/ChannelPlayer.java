/*
 * Wraps one MediaPlayer per source and turns its callbacks into the app's listener interfaces.
 * Requests made before preparing finishes are stored in playWhenReady and position, and onPrepared
 * applies them once prepared turns true. prepare builds the request headers and starts an
 * asynchronous prepare. From then on, info, error, completion, size, seek and timed-metadata
 * callbacks go to whichever listener is set at that moment. release ends the MediaPlayer for good.
 */
package tac.com.m2m.player.exo;

import android.media.MediaPlayer;
import android.media.TimedMetaData;
import android.view.Surface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer.h.b_2;
import com.google.android.exoplayer.i.o;

/**
 * Plays the stream of a source with the platform's MediaPlayer, as ExoPlayerFragment does: its
 * requests carry the token headers of the process (i.o.a) and the source's user agent. States are
 * told as 1 idle, 2 preparing, 3 buffering, 4 ready and 5 ended.
 */
public class ChannelPlayer {

    private final MediaSource source;
    private final MediaPlayer player = new MediaPlayer();
    private final List<Id3MetadataListener> metadataListeners = new ArrayList<>();
    private PlayerFailureListener failureListener;
    private PlayerStateListener stateListener;
    private PlayerErrorListener errorListener;
    private PlayerRendererListener rendererListener;
    private PlayerTimelineListener timelineListener;
    private boolean playWhenReady;
    /**
     * Gates every start, pause and seek, since MediaPlayer rejects them before preparing ends. It
     * turns true only in onPrepared.
     */
    private boolean prepared;
    private boolean backgrounded;
    /**
     * The last position asked for, in milliseconds; 0 means no seek is made on prepare.
     */
    private long position;

    public ChannelPlayer(MediaSource source) {
        this.source = source;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                // Applies a seek asked for before preparing finished. For example, seekTo(30000)
                // before preparing leaves position at 30000, so playback starts 30 s in.
                if (position > 0) {
                    mp.seekTo((int) position);
                }
                if (playWhenReady) {
                    mp.start();
                }
                // Ready is told whether or not playback started, because it reports readiness
                // rather than playing.
                tellState(4);
                // Only an HLS source gets the track list: each track's type and language become a
                // b_2, and the list goes to that source's listener.
                if (ChannelPlayer.this.source instanceof HlsMediaSource) {
                    List<b_2> tracks = new ArrayList<>();
                    for (MediaPlayer.TrackInfo track : mp.getTrackInfo()) {
                        tracks.add(new b_2(track.getTrackType(), track.getLanguage()));
                    }
                    ((HlsMediaSource) ChannelPlayer.this.source).listener.onTracksChanged(tracks);
                }
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    tellState(3);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    tellState(4);
                }
                // False leaves the info unhandled for MediaPlayer. Only buffering start and end
                // change the state that is told.
                return false;
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (rendererListener != null) {
                    rendererListener.onLoadError(0, new IOException("Playback error " + what + "/" + extra));
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener. The error reaches rendererListener alone, with source
                // id 0 and what/extra in the message.
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                tellState(5);
                // a channel does not end: its stream stopped
                if (failureListener != null) {
                    failureListener.onPlayerFailure();
                }
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                if (stateListener != null) {
                    // MediaPlayer reports neither rotation nor pixel ratio, so 0 degrees and
                    // square pixels are passed.
                    stateListener.onVideoSizeChanged(width, height, 0, 1f);
                }
            }
        });
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (timelineListener != null) {
                    timelineListener.onSeekComplete(mp.getCurrentPosition());
                }
            }
        });
        player.setOnTimedMetaDataAvailableListener(new MediaPlayer.OnTimedMetaDataAvailableListener() {
            @Override
            public void onTimedMetaDataAvailable(MediaPlayer mp, TimedMetaData data) {
                // Every listener gets the same one-entry map, whose only key is TimedMetaData and
                // whose value is the raw metadata bytes.
                Map<String, Object> metadata = Collections.<String, Object>singletonMap("TimedMetaData", data.getMetaData());
                for (Id3MetadataListener listener : metadataListeners) {
                    listener.logId3Metadata(metadata);
                }
            }
        });
    }

    /**
     * Every state is told together with the current playWhenReady, so a listener sees the wish to
     * play alongside each change.
     */
    private void tellState(int state) {
        if (stateListener != null) {
            stateListener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    /** Opens the stream; it plays once prepared if setPlayWhenReady(true) was asked. */
    public void prepare() {
        // The o.a entries go in first, so the source's User-Agent always overrides an entry of
        // that name. A null o.a leaves only the user agent.
        Map<String, String> headers = new HashMap<>();
        if (o.a != null) {
            for (Map.Entry<String, String> header : o.a) {
                headers.put(header.getKey(), header.getValue());
            }
        }
        headers.put("User-Agent", source.userAgent);
        // Works once per player: MediaPlayer accepts setDataSource only while idle, and a second
        // call throws IllegalStateException, which this catch does not take.
        try {
            player.setDataSource(source.context, source.uri, headers);
            // Preparing is told only after the data source was accepted. On an IOException no
            // state is told; the source hears of the error first and then errorListener.
            tellState(2);
            player.prepareAsync();
        } catch (IOException e) {
            source.onLoadError(e);
            if (errorListener != null) {
                errorListener.onPlayerError(e);
            }
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // Before preparing, the wish is only stored, and onPrepared starts playback if it is still
        // true by then.
        if (prepared) {
            if (playWhenReady) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void clearSurface() {
        player.setSurface(null);
    }

    /** In the background the sound goes on without the picture. */
    public void setBackgrounded(boolean backgrounded) {
        // Returning to the foreground restores no surface: the caller must hand one again through
        // setSurface to show the picture.
        this.backgrounded = backgrounded;
        if (backgrounded) {
            clearSurface();
        }
    }

    public boolean isBackgrounded() {
        return backgrounded;
    }

    public void seekTo(long positionMs) {
        position = positionMs;
        if (prepared) {
            player.seekTo((int) positionMs);
        }
    }

    public long getCurrentPosition() {
        // Before preparing, or after stop, this returns the last position asked for, not where
        // playback actually was.
        return prepared ? player.getCurrentPosition() : position;
    }

    public void stop() {
        if (prepared) {
            player.stop();
            prepared = false;
        }
        // Idle is told even when the player was never prepared.
        tellState(1);
    }

    public void release() {
        // Clearing prepared first keeps setPlayWhenReady and seekTo from touching the released
        // MediaPlayer, which rejects calls once released.
        prepared = false;
        player.release();
    }

    public void addId3MetadataListener(Id3MetadataListener listener) {
        // Metadata listeners accumulate, duplicates included. Every other listener is a single
        // slot that a later set call replaces, and setting null turns it off.
        metadataListeners.add(listener);
    }

    public void setFailureListener(PlayerFailureListener listener) {
        failureListener = listener;
    }

    public void setStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    public void setErrorListener(PlayerErrorListener listener) {
        errorListener = listener;
    }

    public void setRendererListener(PlayerRendererListener listener) {
        rendererListener = listener;
    }

    public void setTimelineListener(PlayerTimelineListener listener) {
        timelineListener = listener;
    }
}
