/*
 * Plays a channel through an IjkVideoView driven by token requests. setChannel stores the channel
 * and asks the application for a token. The receiver registered for "token" starts playback or
 * updates headers once the surface exists, and the surface callback also requests a token when the
 * surface is created. Progress and error views belong to the host, reached through a
 * ChannelNavigationListener that is held between onAttach and onDetach. playerActive makes a
 * second click before the next load or preparation mark the channel unplayable instead of
 * retrying.
 */
package tac.com.m2m.fragment.showchannel;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;

import com.tac.m2m.R;

import java.util.concurrent.atomic.AtomicBoolean;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.ijkplayer.media.IjkVideoView;
import tac.com.m2m.ijkplayer.media.VideoViewCallback;
import tac.com.m2m.listener.ChannelNavigationListener;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.util.CastUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerFragment extends ShowChannelFragment implements VideoViewCallback,
        IMediaPlayer.OnPreparedListener {

    @InjectView(R.id.item_textureView)
    protected IjkVideoView mTextureView;

    /**
     * Indicates that the rendering surface was created.
     */
    AtomicBoolean surfaceReady;
    /**
     * Package-visible so IjkTokenReceiver can attach the received token; null until a bundle or
     * setChannel supplies a channel.
     */
    ChannelInfo channelInfo;
    protected ChannelNavigationListener callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement ChannelNavigationListener, or this cast throws
        // ClassCastException on attach.
        callback = (ChannelNavigationListener) context;
    }

    @Override
    public void onDetach() {
        // Cleared before super.onDetach, which is why every callback use in this class checks for
        // null.
        callback = null;
        super.onDetach();
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View container, Bundle savedInstance) {
        Bundle args = getArguments();
        if (args != null) {
            // Stores the channel without requesting a token; the request follows once the surface
            // is created.
            storeChannel(args.<ChannelInfo>getParcelable("channel"));
            if (savedInstance == null) {
                // Only set on a fresh start, not set again on restore.
                CastUtils.setSenderName(args.getString("sender_name"));
            }
        }

        // Created before the token receiver and the surface callback are registered below, since
        // both lock on it.
        surfaceReady = new AtomicBoolean(false);
        mTextureView.setOnPreparedListener(this);
        mTextureView.setTurnOnBitrateWork(true);
        mTextureView.setTurnOffAudio(false);
        mTextureView.setErrorCallback(this);
        mTextureView.setTurnOnCookieHelper(true);
        mTextureView.setUseOnlyLowestStream(false);
        mTextureView.initVideoView();
        // Registered before the surface callback, so the token requested from surfaceCreated
        // already has a receiver.
        registerTokenListener();
        mTextureView.addSurfaceCallback(new SurfaceCallbackImpl(this));
    }

    private void registerTokenListener() {
        registerReceiver("token", new IjkTokenReceiver(this));
    }

    @Override
    public int getChannelId() {
        // -1 means no channel; scheduleTokenRenewal passes this id on.
        return channelInfo == null ? -1 : channelInfo.getId();
    }

    public void setChannel(ChannelInfo channelInfo) {
        // Cleared so the next onPlaybackClicked retries instead of marking the channel unplayable.
        playerActive = false;
        if (callback != null) {
            callback.showProgress();
            callback.hideError();
        }
        storeChannel(channelInfo);
        // With a null channel this only cancels renewal and requests nothing.
        requestToken();
    }

    @Override
    public void loadChannelFromBundle(Bundle args) {
        if (args != null) {
            setChannel((ChannelInfo) args.getParcelable("channel"));
            CastUtils.setSenderName(args.getString("sender_name"));
        }
    }

    public void requestToken() {
        // Any pending renewal is cancelled before a new request is made.
        cancelTokenRenewal();
        if (channelInfo != null) {
            AccountApplication.getInstance().requestToken(channelInfo.getId());
        }
    }

    public void startPlayback() {
        if (channelInfo != null) {
            if (callback != null) {
                callback.showProgress();
                callback.hideError();
            }
            // channelInfo must already hold a token; IjkTokenReceiver stores it just before
            // calling this.
            mTextureView.setHeaders(channelInfo.getToken().getRawHeader());
            mTextureView.setVideoURI(Uri.parse(channelInfo.getUrl()));
            mTextureView.start();
        }
    }

    public void stopVideo() {
        if (mTextureView != null) {
            mTextureView.stopPlayback();
        }
    }

    @Override
    public void resetVideo() {
        cancelTokenRenewal();
        stopVideo();
        if (mTextureView == null) {
            Log.e(TAG, "textureview = null");
        } else {
            mTextureView.stopRender();
            mTextureView.release(true);
            mTextureView.resetSurface();
        }
    }

    @Override
    public void releaseVideo() {
        // Performs the same steps in the same order as resetVideo.
        cancelTokenRenewal();
        stopVideo();
        if (mTextureView == null) {
            Log.e(TAG, "textureview = null");
        } else {
            mTextureView.stopRender();
            mTextureView.release(true);
            mTextureView.resetSurface();
        }
    }

    @Override
    public Bitmap getVideoBitmap() {
        return mTextureView.getBitmap();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ijkplayer_fragment;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        // Preparation clears playerActive, which allows one more retry from onPlaybackClicked.
        playerActive = false;
        if (callback != null) {
            callback.hideProgress();
            callback.hideError();
        }
    }

    private void storeChannel(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    @Override
    public void onPlaybackClicked() {
        // For example, the first click sets playerActive, resets the video and requests a token
        // through M2MAppImpl; a second click before setChannel or onPrepared clears the flag calls
        // markCantPlay instead.
        if (!playerActive) {
            playerActive = true;
            resetVideo();
            M2MAppImpl.getInstance().requestToken(getChannelId());
        } else {
            if (callback != null) {
                callback.markCantPlay();
            }
        }
    }
}
