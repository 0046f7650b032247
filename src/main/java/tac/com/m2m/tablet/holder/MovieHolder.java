/*
 * Holds one channel tile in a RecyclerView. It binds the views, sets up a muted video view that
 * plays only the lowest stream, and sizes the tile width and text from the given widths. Two
 * gesture detectors split touches: the video opens or drags the channel, and the description area
 * opens a TV-guide dialog. Playback runs on surface events. When the surface is ready, a
 * PlayVideoTask is posted to the ChannelUpdater; when the surface is destroyed, a
 * VideoSurfaceBinding is posted and the updater is started. setChannel must come before surface or
 * tap events, because those paths read channel.
 */
package tac.com.m2m.tablet.holder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.player.ChannelUpdater;
import tac.com.m2m.playback.video.surface.VideoSurfaceBinding;
import tac.com.m2m.ijkplayer.media.IjkVideoView;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.player.PlayVideoTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MovieHolder extends RecyclerView.ViewHolder implements IMediaPlayer.OnPreparedListener {
	public static final String TAG = MovieHolder.class.getName();
    /**
     * The tap listeners check its isDialogShowing before acting.
     */
    ActionHandler playbackController;
    FragmentManager fragmentManager;
    GestureDetector relativeGestureDetector;
    GestureDetector textureGestureDetector;
    /**
     * Read by onSurfaceCreated; onSurfaceDestroyed and releaseVideo clear it.
     */
    boolean surfaceReady;
    ChannelInfo channel;
    /**
     * Records a surface creation that arrived while surfaceReady was false; a later creation with
     * surfaceReady true clears it.
     */
    boolean pendingStart;
    private ChannelUpdater playerHost;
    private Context context;

    @InjectView(R.id.item_textureView)
	protected IjkVideoView mTextureView;
    @InjectView(R.id.loading_video_progress_bar)
	protected ProgressBar mProgressBar;
    @InjectView(R.id.tv_item_rl)
	protected LinearLayout mMainLayout;
    @InjectView(R.id.channel_logo)
	protected ImageView mChannelLogo;
    @InjectView(R.id.iv_dragndrop)
	protected ImageView mDragImageView;
    @InjectView(R.id.channel_name)
	protected TextView mTitleTextureView;
    @InjectView(R.id.channel_description)
	protected TextView mNowTextView;
    @InjectView(R.id.channel_next)
	protected TextView mNextTextView;
    @InjectView(R.id.rl_tv_description)
	protected RelativeLayout mRelativeLayout;

	public MovieHolder(View itemView, ChannelUpdater playerHost, int itemWidth,
                       int realWidth, FragmentManager fragmentManager,
                       ActionHandler playbackController) {
		super(itemView);
		// Must run before anything else touches the view fields, which are null until injection.
		ButterKnife.inject(this, itemView);
		// Audio off, bitrate switching off, cookie helper off and lowest stream only, all applied
		// before initVideoView.
		mTextureView.setTurnOffAudio(true);
		mTextureView.setTurnOnBitrateWork(false);
		mTextureView.setTurnOnCookieHelper(false);
		mTextureView.setUseOnlyLowestStream(true);
        mTextureView.initVideoView();
		// The tile takes the given itemWidth and fills its parent's height.
		mMainLayout.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
		// Integer division: realWidth 1280 gives 1280/4 = 320, then 64 px; realWidth 1000 gives
		// 250, then 50 px.
		int fontSize = realWidth / 4 / 5;
		context = itemView.getContext();
		mTextureView.setOnPreparedListener(this);


		mTextureView.setDrawingCacheEnabled(true);

		this.fragmentManager = fragmentManager;
        this.playbackController = playbackController;

        mTextureView.addSurfaceCallback(new SurfaceStateListener(this));

		mTitleTextureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		mNowTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		mNextTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

        this.playerHost = playerHost;

		// Touches on the video go to MovieGestureListener (open or drag), and touches on the
		// description area go to TapGestureListener (guide dialog).
		textureGestureDetector = new GestureDetector(context, new MovieGestureListener(this));
		mTextureView.setOnTouchListener(new TextureTouchListener(this));


		relativeGestureDetector = new GestureDetector(context, new TapGestureListener(this));
		mRelativeLayout.setOnTouchListener(new RelativeTouchListener(this));
	}

    public void onSurfaceCreated() {
        // Without a ready surface, the start is only recorded in pendingStart.
        if (!surfaceReady) {
            pendingStart = true;
        } else {
            pendingStart = false;

            try {
                Log.d(TAG, "surfaceCreated " + channel.getName());
                // The view is started before the PlayVideoTask is posted, and an
                // IllegalArgumentException from either step is only logged.
                mTextureView.start();
                startPlayback();
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    private void startPlayback() {
        // Needs a channel with a URL and a token; with no channel set, this throws
        // NullPointerException.
        PlayVideoTask task = new PlayVideoTask(mTextureView, channel.getUrl(), channel.getToken().getHeaders());

        playerHost.post(task);
    }

	private void detachPlayer() {
		if (playerHost != null) {
			// Skipped when no host was given. Otherwise the binding is queued before start() so
			// the host has it to process.
			VideoSurfaceBinding holder = new VideoSurfaceBinding(mTextureView);

			playerHost.post(holder);
			playerHost.start();
		}
	}

    public void setChannel(ChannelInfo channel) {
        this.channel = channel;

        bindChannelInfo();
    }

    private void bindChannelInfo() {
        // Name and current programme are shown upper-cased; the next programme is formatted into
        // the next_program string.
        mTitleTextureView.setText(channel.getName().toUpperCase());
        mNowTextView.setText(channel.getCurrentProgram().toUpperCase());
        mNextTextView.setText(String.format(context.getString(R.string.next_program), channel.getNextProgram()));
        channel.loadImage(mChannelLogo);
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // INVISIBLE hides the spinner once the player is prepared but keeps its layout space.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    public ChannelInfo getChannel() {
        return channel;
    }

    public boolean isSurfaceReady() {
        return surfaceReady;
    }

    public void onSurfaceDestroyed() {
        Log.d(TAG, "surfaceDestroyed " + channel.getName());

        // Cleared before the player is detached, so a later creation of the surface only sets
        // pendingStart.
        surfaceReady = false;

        detachPlayer();
    }

    public void releaseVideo() {
        // Stops, releases and resets the surface in that order, and unlike onSurfaceDestroyed it
        // posts nothing to the host.
        surfaceReady = false;

        mTextureView.stopPlayback();
        mTextureView.release(true);
        mTextureView.resetSurface();
    }
}
