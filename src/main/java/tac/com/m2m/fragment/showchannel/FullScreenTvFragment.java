/*
 * Hosts a channel's video in a child fragment placed in fl_video_content. A ChannelLoadTask feeds
 * it the selected channel by calling setChannel once the task completes. Arguments come from
 * savedArgs when it is set and otherwise from getArguments, so changeChannel, setSavedState and a
 * restore redirect every later lookup. initComponents and onResume skip building the player while
 * a cast session runs, while restartPlayer does not check for casting. The progress and error
 * views are driven through the ChannelNavigationListener methods, where the CANT_PLAY type keeps
 * progress hidden and the error visible.
 */
package tac.com.m2m.fragment.showchannel;

import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.controller.CastController;
import tac.com.m2m.controller.DefaultChannelController;
import tac.com.m2m.event.PlayerType;
import tac.com.m2m.fragment.BaseFragment;
import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.model.ChannelInfo;

/**
 * Fullscreen fragment which hosts the video player of a channel
 * and loads the selected channel into it.
 */
public class FullScreenTvFragment extends BaseFragment implements View.OnTouchListener,
        ChannelNavigationListener {

    public static final String TAG = FullScreenTvFragment.class.getName();
    /**
     * Replaced by each initComponents call and passed to every load task created afterwards.
     */
    protected DefaultChannelController controller;
    protected ChannelInfo channelInfo;
    /**
     * initExoPlayer sets EXO. CANT_PLAY, set by markCantPlay, blocks showProgress and hideError
     * until setPlayerType replaces it.
     */
    protected PlayerType playerType;

    @InjectView(R.id.switch_channel_progress)
    protected ProgressBar mProgressBar;
    @InjectView(R.id.tv_channel_error_msg)
    protected TextView mErrorTextView;
    @InjectView(R.id.share_video)
    protected ImageView mShareVideo;


    /**
     * Null until initExoPlayer creates a player or a restore finds the existing one in
     * fl_video_content.
     */
    protected ShowChannelFragment videoFragment;

    /**
     * Holds the latest task so startLoadTask can cancel it and cancelLoading can detach it.
     */
    private ChannelLoadTask loadTask;
    /**
     * When non-null, this bundle is used instead of getArguments.
     */
    private Bundle savedArgs;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so other handlers still receive it.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_full_screen_tv;
    }

    /**
     * On a fresh start, creates the player unless a cast session is running. After a restore, reuses
     * the video fragment that the child fragment manager kept in fl_video_content.
     */
    @Override
    protected void initComponents(LayoutInflater inflater, View container, Bundle savedInstance) {
        controller = new DefaultChannelController();

        if (savedInstance == null) {
            Log.d("setMainWithouChannel", "setMainWithouChannel initComponents");
            if (!CastController.isCasting()) {
                initExoPlayer();
            }
        } else {
            // The restored state becomes the argument source, so the channel below is read from
            // the "channel" entry that onSaveInstanceState wrote.
            savedArgs = savedInstance;
            // The child fragment manager re-adds its fragments on restore, so the existing player
            // is looked up instead of being created again.
            videoFragment = (ShowChannelFragment) getChildFragmentManager().findFragmentById(R.id.fl_video_content);
        }

        Bundle args = currentArguments();

        if (args != null) {
            channelInfo = args.getParcelable("channel");
            Log.d(TAG, "init components = oldeUrl");
            // On restore no task starts here; onResume starts one only if the restored video
            // fragment is not an ExoPlayerFragment.
            if (savedInstance == null && !CastController.isCasting()) {
                startLoadTask();
            }
            resizeShareView();
            channelInfo.loadImage(mShareVideo);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the same "channel" key that initComponents reads back on restore.
        outState.putParcelable("channel", channelInfo);
        super.onSaveInstanceState(outState);
    }

    private void resizeShareView() {
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        ViewGroup.LayoutParams params = mShareVideo.getLayoutParams();
        // Integer quarters of the display size; for example, a 1920x1080 display gives a 480x270
        // thumbnail.
        params.width = width / 4;
        params.height = height / 4;
    }

    @Override
    public void showProgress() {
        if (mProgressBar != null && playerType != PlayerType.CANT_PLAY) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {
        // Shown even when the type is CANT_PLAY; only hideError takes that type into account.
        mErrorTextView.setText(message);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(int id) {
        mErrorTextView.setText(id);
        mErrorTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        if (playerType != PlayerType.CANT_PLAY && mErrorTextView != null) {
            mErrorTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlayerType(PlayerType type) {
        this.playerType = type;
        // Hides the error directly, without hideError's CANT_PLAY check.
        mErrorTextView.setVisibility(View.GONE);
    }

    @Override
    public void markCantPlay() {
        // Changes no view now; only later showProgress and hideError calls are affected.
        playerType = PlayerType.CANT_PLAY;
    }

    @Override
    public void onDetach() {
        synchronized (this) {
            cancelLoading();
            super.onDetach();
        }
    }

    protected void cancelLoading() {
        // Detaching instead of cancelling lets the task run to completion without delivering its
        // channel.
        if (loadTask != null) {
            loadTask.detach();
        }
    }

    public void setSavedState(Bundle savedState) {
        savedArgs = savedState;
    }

    public void changeChannel(Bundle args) {
        // args must be non-null, and it becomes the argument source for all later lookups.
        savedArgs = args;
        channelInfo = savedArgs.getParcelable("channel");
        Log.d(TAG, "init change channel = oldeUrl");
        restartPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "init components = oldeUrl onResume");
        // Only a video fragment of another type is released and replaced; an ExoPlayerFragment is
        // left as it is.
        if (channelInfo != null && videoFragment != null && !(videoFragment instanceof ExoPlayerFragment)) {
            videoFragment.releaseVideo();
            if (!CastController.isCasting()) {
                Log.d("setMainWithouChannel", "setMainWithouChannel initPlayer");
                initExoPlayer();
                startLoadTask();
            }
        }
    }

    public void startLoadTask() {
        if (loadTask != null) {
            // AsyncTask calls onCancelled instead of onPostExecute for a cancelled task, so the
            // old task never delivers its channel.
            loadTask.cancel(true);
        }
        if (channelInfo != null) {
            loadTask = new ChannelLoadTask(controller, channelInfo, this);
            loadTask.execute();
        }
    }

    protected void initExoPlayer() {
        playerType = PlayerType.EXO;
        Bundle args = currentArguments();
        if (args != null) {
            // The player gets the channel later from the load task
            args = (Bundle) args.clone();
            args.putParcelable("channel", null);
        }
        // An existing video fragment of any type is reused: it is reset, then given the bundle
        // without a channel.
        if (videoFragment != null) {
            videoFragment.resetVideo();
            videoFragment.loadChannelFromBundle(args);
        } else {
            videoFragment = new ExoPlayerFragment();
            videoFragment.setArguments(args);
            try {
                Log.d(TAG, "setVideoContentFragment oldeUrl");
                getChildFragmentManager().beginTransaction().replace(R.id.fl_video_content, videoFragment).commit();
            } catch (IllegalStateException e) {
                Log.e(TAG, e.toString(), e);
            }
        }
    }

    public Bundle currentArguments() {
        // For example, after changeChannel(b) this returns b while getArguments is unchanged.
        return savedArgs == null ? getArguments() : savedArgs;
    }

    public void stopPlayer() {
        if (videoFragment != null) {
            videoFragment.resetVideo();
        }
    }

    /**
     * Passes the given channel to the current video fragment.
     *
     * @param newChannel the channel to play
     */
    public void setChannel(ChannelInfo newChannel) {
        // With no video fragment, the new channel is dropped and channelInfo keeps its old value.
        if (videoFragment != null) {
            channelInfo = newChannel;
            Bundle args = currentArguments();
            // currentArguments must return a bundle here. The channel is written into that bundle
            // itself, so later lookups see it too.
            args.putParcelable("channel", channelInfo);
            videoFragment.loadChannelFromBundle(args);
        }
    }

    public void restartPlayer() {
        Log.d(TAG, "init player = oldeUrl");
        // The player is rebuilt only when videoFragment is not an ExoPlayerFragment; the load task
        // restarts either way.
        if (!(videoFragment instanceof ExoPlayerFragment)){
            Log.d("setMainWithouChannel", "setMainWithouChannel initPlayer");
            initExoPlayer();
        }
        startLoadTask();
    }

    public void resumePlayer() {
        if (videoFragment != null) {
            // Only releases the current player; no load task is started here.
            videoFragment.releaseVideo();
        }
    }
}
