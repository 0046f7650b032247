/*
 * Plays a channel's stream on a Cast secondary display and keeps it playing as access tokens
 * change. Local broadcasts bring channel changes and tokens in, and the presentation broadcasts
 * its current channel back out. loadChannel stores the channel and asks for a token. handleToken
 * applies the token's headers and, on one branch, rebuilds the player through initPlayer,
 * releasePlayer and preparePlayer, while the ReconnectTimer is scheduled from the token's
 * lifetime. Player callbacks drive the progress, shutter and error views, and a 403 or 404 or a
 * player failure releases the player and requests a fresh token.
 */
package tac.com.m2m.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;
import com.google.android.exoplayer.drm.UnsupportedDrmException;
import com.google.android.exoplayer.metadata.GeobMetadata;
import com.google.android.exoplayer.metadata.PrivMetadata;
import com.google.android.exoplayer.metadata.TxxxMetadata;
import com.google.android.exoplayer.upstream.HttpDataSource.InvalidResponseCodeException;
import com.google.android.exoplayer.util.Util;
import com.google.android.gms.cast.CastPresentation;
import com.tac.m2m.R;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.controller.ReconnectTimer;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.ChannelToken;
import tac.com.m2m.player.BaseErrorCallback;
import tac.com.m2m.player.DrmEventCallback;
import tac.com.m2m.player.exo.ChannelPlayer;
import tac.com.m2m.player.exo.DashMediaSource;
import tac.com.m2m.player.exo.HlsMediaSource;
import tac.com.m2m.player.exo.Id3MetadataListener;
import tac.com.m2m.player.exo.MediaSource;
import tac.com.m2m.player.exo.PlayerErrorListener;
import tac.com.m2m.player.exo.PlayerFailureListener;
import tac.com.m2m.player.exo.PlayerRendererListener;
import tac.com.m2m.player.exo.PlayerStateListener;
import tac.com.m2m.player.exo.PlayerTimelineListener;
import tac.com.m2m.player.exo.UriMediaSource;

public class ChromecastScreenPresentation extends CastPresentation implements SurfaceHolder.Callback,
		AudioCapabilitiesReceiver.Listener, com.google.android.exoplayer.r, PlayerFailureListener,
		PlayerErrorListener, PlayerStateListener, Id3MetadataListener {

	public static final String TAG = ChromecastScreenPresentation.class.getName();
	
	@InjectView(R.id.shutter) protected View shutterView;
	@InjectView(R.id.video_frame) protected AspectRatioFrameLayout videoFrame;
	@InjectView(R.id.surface_view) protected TextureView surfaceView;
	@InjectView(R.id.switch_channel_progress) protected ProgressBar mProgressBar;
    @InjectView(R.id.tv_channel_error_msg) protected TextView mErrorTextView;
    @InjectView(R.id.share_video) protected ImageView mShareVideo;

    protected boolean errorOccurred = false;

	/**
	 * A single cookie store for the whole process. The static block limits it to cookies from the
	 * original server, and onCreate makes it the default CookieHandler, which java.net HTTP
	 * connections consult.
	 */
	private static final CookieManager cookieManager = new CookieManager();


	/**
	 * Selects the media source in createMediaSource: 1 builds DASH, 2 HLS and 3 a plain URI
	 * source. onCreate always sets 2.
	 */
	private int playerType;
	private BroadcastReceiver receiver;

	private BaseErrorCallback playerListener;

	ReconnectTimer channelController;

	/**
	 * True while the current player still needs prepare(). It is set for every newly built player
	 * and by reportFailure, and preparePlayer clears it after calling prepare.
	 */
	private boolean needsPrepare;

	/**
	 * Position handed to seekTo when the next player is built. releasePlayer records it as the old
	 * player goes.
	 */
	private long resumePosition;
	/**
	 * Created false in onCreate. handleToken ignores tokens while it is false, and the object is
	 * also the lock that serialises handleToken calls.
	 */
	AtomicBoolean active;

	ChannelInfo channel;
	ChannelPlayer player;
	private AudioCapabilitiesReceiver playerHelper;

	static {
		cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
	}

	public ChromecastScreenPresentation(Context context, Display display) {
		super(context, display);
		
		// Registered in the constructor, before onCreate, so a broadcast can arrive before the
		// views and the ReconnectTimer exist. dismiss unregisters it.
		receiver = createReceiver();
		IntentFilter intentFilter =  new IntentFilter();
		intentFilter.addAction("open_channel_error");
		intentFilter.addAction("token");
		intentFilter.addAction("change_channel");
		intentFilter.addAction("get_cahnngel_from_presenter");
		LocalBroadcastManager.getInstance(context).registerReceiver(receiver, intentFilter);
		// Sent only after registration, so any reply on the four registered actions reaches this
		// receiver.
		Intent presentationCreated = new Intent("presenter_created");
		LocalBroadcastManager.getInstance(context).sendBroadcast(presentationCreated);
		Log.d(TAG, "FirstScreenPresentation create");
	}

	private BroadcastReceiver createReceiver() {
		return new ChannelEventReceiver(this);
	}
	/**
	 * Publishes the given channel as the parcelable extra "channel" on the local action
	 * channel_from_presenter.
	 */
	void broadcastChannel(ChannelInfo channel) {
		Intent updateChannelIntent = new Intent("channel_from_presenter");
		Bundle b = new Bundle();
		b.putParcelable("channel", channel);
		updateChannelIntent.putExtras(b);
		LocalBroadcastManager.getInstance(getContext()).sendBroadcast(updateChannelIntent);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState){
		Log.d(TAG, "FirstScreenPresentation onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chromecast_presenter_layout);
		// Created here and not in the constructor, so dismiss and handleToken depend on onCreate
		// having run.
		channelController= new ReconnectTimer();

		// The views are looked up directly; these assignments fill the same fields that the
		// @InjectView annotations name.
		shutterView = findViewById(R.id.shutter);
		videoFrame = (AspectRatioFrameLayout)findViewById(R.id.video_frame);
		surfaceView = (TextureView)findViewById(R.id.surface_view);
		mProgressBar= (ProgressBar)findViewById(R.id.switch_channel_progress);
		mErrorTextView = (TextView) findViewById(R.id.tv_channel_error_msg);
        mShareVideo = (ImageView)findViewById(R.id.share_video);

		// HLS stream
		playerType = 2;
		active=new java.util.concurrent.atomic.AtomicBoolean(false);

		// Player setup waits for the texture: preparePlayer returns early until the SurfaceTexture
		// exists.
		surfaceView.setSurfaceTextureListener(new TextureListener(this));
		// The identity check only skips the call when this store is already installed; any other
		// default handler is replaced.
		if (CookieHandler.getDefault() != cookieManager) {
			CookieHandler.setDefault(cookieManager);
		}

		// Delivers onAudioCapabilitiesChanged when the audio output changes. dismiss unregisters
		// it.
		playerHelper = new AudioCapabilitiesReceiver(getContext(),this);
		playerHelper.register();
	}

	@Override
	public void dismiss() {

		// Teardown runs timer, broadcast receiver, audio receiver, then the player with its
		// listener session, before the dialog itself goes. The timer and audio receiver come from
		// onCreate, so dismiss needs onCreate to have run.
		channelController.release();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
		playerHelper.unregister();
		releasePlayer();
		
		super.dismiss();
	}

	/**
	 * Does nothing while active is false. When the timer is running and the token's value is
	 * empty, the token is attached to the current channel (if any) and the player is rebuilt. Any
	 * other token resets the timer and only updates the request headers, leaving the current
	 * player as it is. A positive lifetime then schedules the timer for the current channel id,
	 * which is -1 when no channel is set.
	 */
	public void handleToken(ChannelToken token) {
		synchronized (active) {
			if (active.get()) {
				if (channelController.isActive() && TextUtils.isEmpty(token.getValue())) {
					if (channel != null) {
						channel.setToken(token);
						initPlayer();
					}
				} else {
					channelController.reset();
					applyTokenHeaders(token);
				}
				if (token.getLifetime() > 0) {
					channelController.schedule(token.getLifetime(), getChannelId());

				}
			}
		}
	}

	/**
	 * Progress is shown and the error hidden even without a channel. With a channel, the player is
	 * rebuilt from scratch, using the channel's own token headers, and starts playing. If the
	 * texture is not ready yet, preparePlayer returns and nothing plays.
	 */
	public void initPlayer(){
		Log.d(TAG, "EXOPLAYER VIEW init");
		showProgress();
		hideError();
		if(channel!=null){
			releasePlayer();
			applyTokenHeaders(channel.getToken());
			preparePlayer(true);
		}
	}
	/**
	 * The headers go into a static field rather than onto this instance, so the last token applied
	 * replaces any earlier one.
	 */
	private void applyTokenHeaders(ChannelToken token) {
		com.google.android.exoplayer.i.o.a = token.getHeaders().entrySet();
	}

	/**
	 * Starts over for a new channel: the shutter is shown and errorOccurred is cleared, so one
	 * 403/404 retry is allowed again. Playback does not start here; requestChannel only asks for a
	 * token, and it does nothing when the channel is null.
	 */
	public void loadChannel(ChannelInfo channel) {
        if(shutterView!=null) {
            shutterView.setVisibility(View.VISIBLE);
        }
		errorOccurred = false;
		showProgress();
		hideError();
		setChannel(channel);
		requestChannel();
	}
	private void setChannel(ChannelInfo channel) {
		this.channel = channel;
	}

	public void requestChannel() {
		if (channel != null) {
			AccountApplication.getInstance().requestToken(channel.getId());
		}
	}
	/**
	 * Acts only when a player exists, so repeated calls do nothing more. Nulling player makes the
	 * next preparePlayer build a new one, and the listener session ends with it, since
	 * playerListener is set whenever player is.
	 */
	public void releasePlayer() {
		if (player != null) {
			player.seekTo(0);
			resumePosition = player.getCurrentPosition();
			player.release();
			player = null;
			playerListener.endSession();
			playerListener = null;
		}
	}

	/**
	 * Needs both the TextureView and its SurfaceTexture; without them it returns and leaves any
	 * player untouched. A new player gets this presentation as its failure, state, error and ID3
	 * listener, plus a fresh ChannelLoadCallback session for renderer, timeline and ID3 events. It
	 * is positioned at resumePosition before prepare.
	 */
	private void preparePlayer(boolean playWhenReady) {

		if (surfaceView == null||surfaceView.getSurfaceTexture()==null) {
			Log.d("TEST", "SURFACEVOEW == null  or ( surfaceView.getSurfaceTexture() == null)");
			return;

		}
        try {

            if (player == null) {
                player = new ChannelPlayer(createMediaSource());

                player.addId3MetadataListener((Id3MetadataListener) this);

				player.setFailureListener((PlayerFailureListener) this);
                player.setStateListener((PlayerStateListener) this);
                player.seekTo(resumePosition);
                player.setErrorListener((PlayerErrorListener) this);


				needsPrepare = true;
                playerListener = createListener();
                playerListener.startSession();

                player.addId3MetadataListener((Id3MetadataListener) playerListener);
                player.setRendererListener((PlayerRendererListener) playerListener);
				player.setTimelineListener((PlayerTimelineListener) playerListener);
            }

            if (needsPrepare) {
                player.prepare();
                needsPrepare = false;
            }

            // A new Surface wraps the texture on every call, so a player kept from an earlier call
            // is attached again as well.
            player.setSurface(new Surface(surfaceView.getSurfaceTexture()));
            player.setPlayWhenReady(playWhenReady);
        }catch (IllegalStateException e){
            Log.d(TAG, e.toString());
        }
	}

	private BaseErrorCallback createListener() {
		return new ChannelLoadCallback(this);
	}

	/**
	 * When e is an InvalidResponseCodeException for 403 or 404, it reloads the channel only once.
	 * reportFailure sets errorOccurred, which stays set until playback is ready or loadChannel runs.
	 */
	boolean retryOnHttpError(Exception e) {
		if(e instanceof InvalidResponseCodeException){
			InvalidResponseCodeException exception = (InvalidResponseCodeException) e;
			if(!errorOccurred&&((403==exception.responseCode)||(404==exception.responseCode))){
				reportFailure();
				return true;
			}
		}
		return false;
	}



	/**
	 * Reads channel.getUrl(), so a channel must be set. Its only caller, preparePlayer, is reached
	 * only from initPlayer inside its channel check. A missing context or an unknown playerType
	 * throws IllegalStateException.
	 */
	private MediaSource createMediaSource() {
		MediaSource mediaSource;
		Context context = getContext();
		if (context == null) {
			throw new IllegalStateException("Unsupported type: " + playerType);
		}
		String userAgent = Util.getUserAgent(context, "ExoPlayerDemo");

		switch (playerType) {
			case 1:
				mediaSource = new DashMediaSource(getContext(), userAgent, channel.getUrl(),
						new DrmEventCallback());
				break;
			case 2:
				mediaSource = new HlsMediaSource(getContext(), userAgent,channel.getUrl(),
                        "tv".equals(M2MAppImpl.getDeviceType()),this);
				break;
			case 3:
				mediaSource = new UriMediaSource(getContext(), userAgent, Uri.parse(channel.getUrl()));
				break;

			default:
				throw new IllegalStateException("Unsupported type: " + playerType);
		}
		return mediaSource;
	}


	// SurfaceHolder.Callback implementation

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// These callbacks attach the holder's surface or clear the output as the surface comes and
		// goes; without a player they do nothing.
		if (player != null) {
			player.setSurface(holder.getSurface());
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		// Do nothing.
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if(player != null) {
			player.clearSurface();
		}
	}


	@Override
	public void onTracksChanged(List<com.google.android.exoplayer.h.b_2> tracks) {
	}

	/**
	 * Marks the error, forces prepare on the next player and drops the current one, then asks
	 * M2MAppImpl for a new token. The player is not rebuilt here.
	 */
	final void reportFailure() {
		errorOccurred = true;
		needsPrepare = true;
		releasePlayer();
		M2MAppImpl.getInstance().requestToken(getChannelId());
	}

	@Override
	public void onPlayerFailure() {
		reportFailure();
	}


	/**
	 * -1 means no channel is set.
	 */
	public int getChannelId() {
		return channel == null ? -1 : channel.getId();
	}

	/**
	 * Shows the same message as showLoadErrorMessage.
	 */
	@Override
	public void b() {
		showErrorResource(R.string.error_loading_channel_try_later);
	}

	protected void showLoadErrorMessage() {
		showErrorResource(R.string.error_loading_channel_try_later);
	}


	/**
	 * Only logs. TXXX, PRIV and GEOB values are cast to the metadata classes shown, and any other key
	 * is logged by name alone.
	 */
	@Override
	public void logId3Metadata(Map<String, Object> metadata) {
		for (Map.Entry<String, Object> entry : metadata.entrySet()) {
			if ("TXXX".equals(entry.getKey())) {
				TxxxMetadata textFrame = (TxxxMetadata) entry.getValue();
				Log.i(TAG, String.format("ID3 TimedMetadata %s: description=%s, value=%s",
						"TXXX", textFrame.description, textFrame.value));
			} else if ("PRIV".equals(entry.getKey())) {
				PrivMetadata privFrame = (PrivMetadata) entry.getValue();
				Log.i(TAG, String.format("ID3 TimedMetadata %s: owner=%s",
						"PRIV", privFrame.owner));
			} else if ("GEOB".equals(entry.getKey())) {
				GeobMetadata geobFrame = (GeobMetadata) entry.getValue();
				Log.i(TAG,
                        String.format("ID3 TimedMetadata %s: mimeType=%s, filename=%s, description=%s", "GEOB",
								geobFrame.mimeType, geobFrame.filename, geobFrame.description));
			} else {
				Log.i(TAG, String.format("ID3 TimedMetadata %s", entry.getKey()));
			}
		}
	}


	/**
	 * Stops the current player but keeps it, asks for a new token, and puts back its backgrounded
	 * flag so the stop does not change it. Without a player nothing happens.
	 */
	@Override
	public void onAudioCapabilitiesChanged(AudioCapabilities sourceInfo) {
		if(player!=null) {
			boolean backgrounded = player.isBackgrounded();
			player.stop();
			requestChannel();
			player.setBackgrounded(backgrounded);
		}
	}

	/**
	 * Only ready (4) clears errorOccurred, hides progress and reveals the video by hiding the
	 * shutter; buffering (3) shows progress again. Every state is logged, and unknown codes are
	 * logged as unknown.
	 */
	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		String text = "playWhenReady=" + playWhenReady + ", playbackState=";
		switch(playbackState) {
			case 3:
				showProgress();
				text += "buffering";
				break;
			case 5:
				text += "ended";
				break;
			case 1:
				text += "idle";
				break;
			case 2:
				text += "preparing";
				break;
			case 4:
				errorOccurred=false;
				hideProgress();
				shutterView.setVisibility(View.GONE);
				text += "ready";
				break;
			default:
				text += "unknown";
				break;
		}
		Log.d(TAG, text);
	}

	@Override
	public void onPlayerError(Exception e) {
        Log.e(TAG, "onError");
        if (e instanceof UnsupportedDrmException) {
            UnsupportedDrmException drmError = (UnsupportedDrmException) e;
            int errorId = Util.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 ? R.string.drm_error_not_supported :
                    drmError.reason == 1 ? R.string.drm_error_unsupported_scheme
                            : R.string.drm_error_unknown;
            Toast.makeText(AccountApplication.getContext(), errorId, Toast.LENGTH_LONG).show();
        }
        releasePlayer();
	}

    /**
     * Unlike the progress helpers, these error helpers have no null check and assume onCreate has
     * set mErrorTextView.
     */
    void showErrorText(String s){
        mErrorTextView.setText(s);
        mErrorTextView.setVisibility(View.VISIBLE);
    }
    void showErrorResource(int resourceId){
        mErrorTextView.setText(resourceId);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    private void hideError(){

        mErrorTextView.setVisibility(View.GONE);
    }

	public void showProgress(){
		if(mProgressBar!=null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	public void hideProgress(){
		if(mProgressBar!=null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}


	@Override
	public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
			float pixelWidthHeightRatio) {
		// The frame ratio is the width scaled by the pixel aspect over the height. For example,
		// 720×576 with a pixel ratio of 16/15 gives 768/576 ≈ 1.333. A zero height falls back to 1
		// instead of an infinite ratio.
		shutterView.setVisibility(View.GONE);
		videoFrame.setAspectRatio(
				height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
	}
}
