/*
 * Plays a channel through Android's MediaPlayer on a TextureView. The channel comes from the
 * channel argument, and preparePlayer runs only when a channel is loaded and surfaceAvailable is
 * true. Channel id 0 plays at once; any other channel first asks the application for a token, and
 * ExoTokenReceiver handles the reply. Open and playback errors both go through
 * ExoLoadErrorListener, and isRecoverable allows one retry. Progress and error display go to
 * callback, which is the parent fragment or else the activity.
 */
package tac.com.m2m.fragment.showchannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.MediaController;

import com.tac.m2m.R;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.ChannelToken;

/**
 * Plays the channel of its parent screen on a TextureView. Once the surface and the channel are
 * there it asks for a token; the token, delivered by the "token" broadcast, opens the stream with
 * its headers.
 */
public class ExoPlayerFragment extends ShowChannelFragment {

    public static final String LOG_TAG = ExoPlayerFragment.class.getName();

    /**
     * Null outside attach, so every use checks it first.
     */
    ChannelNavigationListener callback;
    /**
     * Read by loadChannelFromBundle, which prepares only when it is true. This class never sets
     * it, so other code in the package must.
     */
    final AtomicBoolean surfaceAvailable = new AtomicBoolean(false);
    ChannelInfo channelInfo;
    MediaPlayer player;
    MediaController mediaController;
    private TextureView textureView;
    /**
     * Allows a single retry in isRecoverable. preparePlayer clears it, and so does each successful
     * prepare.
     */
    private boolean retried;

    @Override
    public void onAttach(Context context) {
        // If the parent fragment is not a ChannelNavigationListener, the cast on the context
        // throws ClassCastException unless the activity implements it.
        super.onAttach(context);
        // The player reports to the screen that holds it.
        callback = (ChannelNavigationListener) (getParentFragment() instanceof ChannelNavigationListener
                ? getParentFragment() : context);
    }

    @Override
    public void onDetach() {
        // Cleared so that later player events do not reach a detached screen.
        callback = null;
        super.onDetach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exo_player;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstance) {
        super.initComponents(inflater, view, savedInstance);
        textureView = (TextureView) view.findViewById(R.id.surface_view);
        textureView.setSurfaceTextureListener(new SurfaceTextureListenerImpl(this));
        view.setOnTouchListener(new TouchListenerImpl(this));
        view.setOnKeyListener(new KeyListenerImpl(this));
        mediaController = new MediaController(getContext());
        mediaController.setMediaPlayer(new PlayerControl());
        mediaController.setAnchorView(view);
        registerReceiver("token", new ExoTokenReceiver(this));
        registerReceiver("open_channel_error", new DescriptionReceiver(this));
        // Runs last, after the controller and receivers exist, because a loaded channel with a
        // ready surface starts preparing at once.
        loadChannelFromBundle(getArguments());
    }

    @Override
    public int getChannelId() {
        // -1 means no channel is loaded; 0 is a real id here, a recording.
        return channelInfo != null ? channelInfo.getId() : -1;
    }

    @Override
    public void loadChannelFromBundle(Bundle args) {
        // A null bundle, or one without a channel, clears the current channel. A stream that is
        // already playing is not stopped here.
        channelInfo = args != null ? (ChannelInfo) args.getParcelable("channel") : null;
        // Without a surface, the channel is only stored.
        if (channelInfo != null && surfaceAvailable.get()) {
            preparePlayer();
        }
    }

    /**
     * Asks for the token of the channel; it comes back through the "token" broadcast. A recording,
     * known by its URL alone (channel 0), plays without a token.
     */
    void preparePlayer() {
        // Each newly prepared channel gets its own retry.
        retried = false;
        if (callback != null) {
            callback.showProgress();
        }
        resetTokenRenewal();
        if (channelInfo.getId() == 0) {
            startPlayback();
        } else {
            AccountApplication.getInstance().requestToken(channelInfo.getId());
        }
    }

    /** Opens the channel's stream with the headers of its token. */
    void startPlayback() {
        // Any earlier player is released first, so only one player ever holds the surface.
        stopVideo();
        ChannelToken token = channelInfo.getToken();
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // A successful start allows a retry again for the next failure.
                retried = false;
                mp.start();
                if (callback != null) {
                    callback.hideProgress();
                    callback.hideError();
                }
            }
        });
        final ExoLoadErrorListener errorListener = new ExoLoadErrorListener(this);
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The what and extra codes are wrapped in an IOException, so playback errors take
                // the same path as open errors. Returning true marks the error as handled, so
                // MediaPlayer does not also call a completion listener.
                errorListener.onLoadError(0, new IOException("Playback error " + what + "/" + extra));
                return true;
            }
        });
        try {
            // A null token sends no headers, as for a recording.
            player.setDataSource(getContext(), Uri.parse(channelInfo.getUrl()), token == null ? null : token.getHeaders());
            // Relies on the texture being available; getSurfaceTexture returns null before it is.
            player.setSurface(new Surface(textureView.getSurfaceTexture()));
            player.prepareAsync();
        } catch (IOException e) {
            // Failures to open the source take the same error path as playback errors, with the
            // same 0 as first argument.
            errorListener.onLoadError(0, e);
        }
    }

    /** A renewed token is used when the stream opens next. */
    void setDataSource(ChannelToken token) {
        // A token that arrives after the channel was released is dropped.
        if (channelInfo != null) {
            channelInfo.setToken(token);
        }
    }

    /** The first failure of a stream opens it once more. */
    boolean isRecoverable(IOException e) {
        // Without a token there is no retry, so a recording fails at once. On a first failure with
        // a token, retried is false, so it becomes true and playback restarts. A second failure
        // before a successful prepare returns false.
        if (retried || channelInfo == null || channelInfo.getToken() == null) {
            return false;
        }
        retried = true;
        startPlayback();
        return true;
    }

    void stopVideo() {
        if (player != null) {
            // Nulling the field lets PlayerControl and later calls see that no player exists.
            player.release();
            player = null;
        }
    }

    /** After a failure the next token starts the stream afresh. */
    void onLoadFailed() {
        resetTokenRenewal();
    }

    void onVideoTouched() {
        // Acts only when the show_media_controller argument is true; otherwise a touch does
        // nothing.
        if (getArguments() != null && getArguments().getBoolean("show_media_controller")) {
            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
    }

    @Override
    public void resetVideo() {
        // Stops renewal and the player but keeps the channel, so the same channel can be prepared
        // again.
        cancelTokenRenewal();
        stopVideo();
    }

    @Override
    public void releaseVideo() {
        resetVideo();
        // Unlike resetVideo this also forgets the channel, so getChannelId returns -1 afterwards.
        channelInfo = null;
    }

    @Override
    public Bitmap getVideoBitmap() {
        // Captures the frame now on the texture; TextureView returns null if the texture is not
        // available.
        return textureView.getBitmap();
    }

    /** What the media controller plays and pauses: the player, while there is one. */
    private class PlayerControl implements MediaController.MediaPlayerControl {

        public void start() {
            if (player != null) {
                player.start();
            }
        }

        public void pause() {
            if (player != null) {
                player.pause();
            }
        }

        public int getDuration() {
            return player == null ? 0 : player.getDuration();
        }

        public int getCurrentPosition() {
            return player == null ? 0 : player.getCurrentPosition();
        }

        public void seekTo(int position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        public int getBufferPercentage() {
            // Buffering is not tracked, so the controller shows no buffered part.
            return 0;
        }

        public boolean canPause() {
            return true;
        }

        public boolean canSeekBackward() {
            return true;
        }

        public boolean canSeekForward() {
            return true;
        }

        public int getAudioSessionId() {
            // 0 without a player.
            return player == null ? 0 : player.getAudioSessionId();
        }
    }
}
