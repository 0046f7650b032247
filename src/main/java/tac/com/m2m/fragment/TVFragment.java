/*
 * Plays one channel's stream into a TextureView. initComponents reads the channel from the
 * arguments and creates the MediaPlayer and a ChannelUpdater. When the surface texture becomes
 * available, a prepare task is posted to the updater, and onPrepared hides the progress bar and
 * starts playback. Destroying the texture posts a final release task and finishes the updater,
 * onDestroy posts a destroy task, and video size changes resize the view to fit the screen while
 * keeping the video's aspect ratio.
 */
package tac.com.m2m.fragment;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.player.ChannelUpdater;
import tac.com.m2m.player.task.PlayerPrepareTask;
import tac.com.m2m.player.task.PlayerDestroyTask;
import tac.com.m2m.player.task.release.PlayerReleaseTask;
import tac.com.m2m.model.ChannelInfo;

@Deprecated
public class TVFragment extends BaseFragment implements MediaPlayer.OnPreparedListener, TextureView.SurfaceTextureListener {
	public static final String TAG = TVFragment.class.getName();

	private ChannelUpdater mPlaybackManager;

	@InjectView(R.id.surfView)
	protected TextureView mSurfaceView;
	private ChannelInfo mChannel;
	private MediaPlayer mMediaPlayer;
	@InjectView(R.id.loading_video_progress_bar)
	protected ProgressBar mProgressBar;

	@Override
	protected int getLayoutId(){
		return R.layout.fragment_tv;
	}

	@Override
	protected void initComponents(LayoutInflater inflater, View v, Bundle savedInstanceState){
		readChannelArgs(getArguments());
		mPlaybackManager = new ChannelUpdater();
		mSurfaceView.setSurfaceTextureListener(this);

		// Создание плеера
		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener(){

			@Override
			public void onVideoSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height){
				updateSurfaceSize(mediaPlayer, width, height);
			}
		});
	}

	/**
	 * Format the Video to be played in the Screen Space
	 */
	private void updateSurfaceSize(MediaPlayer mediaPlayer, int width, int height){
		// Landscape video fills the screen width; any other video, square included, fills the
		// screen height. Example: 1280x720 on a 1080-wide screen gives 1080x607, since integer
		// division turns 1080*720/1280 = 607.5 into 607. Zero sizes return early because they
		// would divide by zero.
		if (height == 0 || width == 0 || mediaPlayer == null)
			return;

		Integer screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		Integer screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

		ViewGroup.LayoutParams params = mSurfaceView.getLayoutParams();
		if (width > height){
			params.width = screenWidth;
			params.height = screenWidth * height / width;
		}
		else{
			params.width = screenHeight * width / height;
			params.height = screenHeight;
		}
		mSurfaceView.setLayoutParams(params);
	}

	private void readChannelArgs(Bundle arguments){
		// A "channel" Parcelable argument is required, because onSurfaceTextureAvailable reads its
		// URL.
		mChannel = arguments.getParcelable("channel");
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer){
		Log.d(TAG, "onPrepared");
		mProgressBar.setVisibility(View.GONE);
		// Запускаем видео
		mMediaPlayer.start();
	}

	public void releasePlayer(){
		// The prepared listener is cleared first, so a preparation that finishes after this point
		// no longer calls onPrepared and start.
		mMediaPlayer.setOnPreparedListener(null);
		PlayerReleaseTask releaseRunnable = new PlayerReleaseTask(mMediaPlayer);
		mPlaybackManager.postFinal(releaseRunnable);
		mPlaybackManager.finish();
	}

	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height){
		Log.d(TAG, "surfaceCreated");
		mProgressBar.setVisibility(View.VISIBLE);

		// The listener is registered before the prepare task is posted, so it is in place before
		// any preparation can complete.
		mMediaPlayer.setOnPreparedListener(this);
		mPlaybackManager.start();
		PlayerPrepareTask prepareRunnable = new PlayerPrepareTask(mMediaPlayer, mChannel.getUrl(), getActivity(), mSurfaceView);
		mPlaybackManager.post(prepareRunnable);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height){

	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface){
		releasePlayer();
		// Returning false tells the TextureView not to release the SurfaceTexture itself, which
		// leaves its release to the caller.
		return false;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface){

	}

	@Override
	public void onDestroy(){
		// Player destruction goes through the same updater that received the prepare and release
		// tasks.
		mPlaybackManager.post(new PlayerDestroyTask(mMediaPlayer));
		super.onDestroy();
	}
}
