/*
 * Drives one now-on-TV item: it shows a channel's name and programs, plays a preview with audio
 * off and the lowest stream only, and supports taps and drags. Playback waits for the surface, so
 * startPlayback sets pendingStart until NowOnTvSurfaceCallback reports the surface and calls it
 * again. Loading is posted to the ChannelUpdater host as a PlayVideoTask, and stop posts a
 * VideoSurfaceBinding task instead.
 */
package tac.com.m2m.phone.holder;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.player.ChannelUpdater;
import tac.com.m2m.playback.video.surface.VideoSurfaceBinding;
import tac.com.m2m.player.PlayVideoTask;
import tac.com.m2m.ijkplayer.media.IjkVideoView;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.phone.callback.BroadcastCallback;

public class NowOnTvHolder {
  public static final String TAG = NowOnTvHolder.class.getName();
  @InjectView(R.id.ll_main_part) FrameLayout mMainLayout;
  @InjectView(com.tac.m2m.R.id.clickable_are) FrameLayout mClickableArea;
  @InjectView(com.tac.m2m.R.id.channel_name) TextView mTitle;
  @InjectView(com.tac.m2m.R.id.channel_now_on_tv) TextView mNowOnTv;
  @InjectView(com.tac.m2m.R.id.channel_next) TextView mNext;
  @InjectView(com.tac.m2m.R.id.item_textureView) IjkVideoView mTextureView;
  @InjectView(com.tac.m2m.R.id.rl_bottom_description) RelativeLayout mDescriptionField;
  @InjectView(R.id.iv_dragndrop) protected ImageView mDragImageView;
  GestureDetector textureGestureDetector;
  GestureDetector clickableGestureDetector;
  ChannelInfo channel;
  /**
   * Set by surfaceCreated and cleared by pause and stop. It decides whether startPlayback starts
   * now or defers.
   */
  boolean surfaceReady;
  /**
   * Records a start that was requested before the surface existed. surfaceCreated consumes it.
   */
  boolean pendingStart;
  /**
   * Also set by surfaceCreated, but cleared only by stop and not by pause. reportStart posts the
   * play task only while this is true.
   */
  boolean surfaceAvailable = false;
  private Context context;
  private ChannelUpdater adapterHost;
  ActionHandler controller;
  BroadcastCallback listener;

  public NowOnTvHolder(Context context, ChannelUpdater adapterHost, ActionHandler controller, BroadcastCallback listener) {
    this.context = context;
    this.adapterHost = adapterHost;
    this.controller = controller;
    this.listener = listener;
  }

  /**
   * Must run after view injection and before startPlayback. It registers the surface callback that
   * completes deferred starts.
   */
  public void setupPlayer() {
    mTextureView.setTurnOffAudio(true);
    mTextureView.setTurnOnBitrateWork(false);
    mTextureView.setTurnOnCookieHelper(false);
    mTextureView.setUseOnlyLowestStream(true);
    mTextureView.initVideoView();
    mTextureView.addSurfaceCallback(new NowOnTvSurfaceCallback(this));
  }

  public void startPlayback() {
    if (!surfaceReady) {
      // start again once the surface has been created
      pendingStart = true;
    } else {
      pendingStart = false;
      try {
        Log.d(TAG, "surfaceCreated " + channel.getName());
        mTextureView.start();
        reportStart();
      } catch (IllegalArgumentException ex) {
        Log.e(TAG, ex.toString(), ex);
      }
    }
  }

  /**
   * Builds a PlayVideoTask from the channel URL and the token's headers, posts it to the host, and
   * then calls start on the host. It does nothing before a surface has been created.
   */
  public void reportStart() {
    if (surfaceAvailable) {
      PlayVideoTask task = new PlayVideoTask(mTextureView, channel.getUrl(), channel.getToken().getHeaders());
      adapterHost.post(task);
      adapterHost.start();
    }
  }

  public void bind(ChannelInfo channel) {
    this.channel = channel;
    bindChannelViews();
  }

  /**
   * Replaces the channel but refreshes only the next-program text. Title, current program and
   * gestures stay as they were last bound.
   */
  public void bindNextProgram(ChannelInfo channel) {
    this.channel = channel;
    mNext.setText(String.format(context.getString(R.string.next_program), this.channel.getNextProgram()).toUpperCase());
  }

  private void bindChannelViews() {
    mTitle.setText(channel.getName().toUpperCase());
    mNowOnTv.setText(channel.getCurrentProgram().toUpperCase());
    mNext.setText(String.format(context.getString(R.string.next_program), channel.getNextProgram()).toUpperCase());
    // New detectors and touch listeners are made on every bind. Each detector is assigned before
    // the touch listener that reads it at touch time.
    textureGestureDetector = new GestureDetector(context, new NowOnTvGestureListener(this));
    mTextureView.setOnTouchListener(new NowOnTvTextureTouchListener(this));
    clickableGestureDetector = new GestureDetector(context, new NowOnTvTapListener(this));
    mClickableArea.setOnTouchListener(new NowOnTvClickableTouchListener(this));
  }

  private void releasePlayback() {
    if (adapterHost != null) {
      VideoSurfaceBinding task = new VideoSurfaceBinding(mTextureView);
      adapterHost.post(task);
    }
  }

  public boolean isSurfaceAvailable() {
    return surfaceAvailable;
  }

  public ChannelInfo getChannel() {
    return channel;
  }

  public void pause() {
    surfaceReady = false;
    mTextureView.stopPlayback();
    mTextureView.setPaused(true);
    mTextureView.release(true);
  }

  public void stop() {
    // Unlike pause, this also clears surfaceAvailable and leaves the release to the host as a
    // posted VideoSurfaceBinding task.
    surfaceReady = false;
    surfaceAvailable = false;
    releasePlayback();
  }

  final synchronized void startDragChannel() {
    try {
      JSONObject json = new JSONObject();
      json.put("id", channel.getId());
      String str = json.toString();
      ClipData data = ClipData.newPlainText("", str);
      // The frame snapshot is visible only while startDrag runs, so the drag shadow drawn from
      // mMainLayout includes it.
      Bitmap channelBitmap = mTextureView.getBitmap();
      mDragImageView.setImageBitmap(channelBitmap);
      mDragImageView.setVisibility(View.VISIBLE);
      View.DragShadowBuilder shadow = new View.DragShadowBuilder(mMainLayout);
      mMainLayout.startDrag(data, shadow, mMainLayout, 0);
      mDragImageView.setVisibility(View.GONE);
      if (channelBitmap != null) {
        channelBitmap.recycle();
      }
    } catch (JSONException jex) {
      Log.e(TAG, jex.toString(), jex);
    }
  }
}
