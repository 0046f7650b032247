/*
 * Shows one recommended or most-watched channel. bind stores the channel, fills the title,
 * current-program and next-program text in upper case, loads the channel icon, and attaches a
 * gesture detector to the clickable area.
 */
package tac.com.m2m.phone.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.tac.m2m.R;

import tac.com.m2m.listener.ActionHandler;
import tac.com.m2m.model.ChannelInfo;

public class RecommandedMostWatchedHolder {
  @InjectView(com.tac.m2m.R.id.tv_title) TextView mTitle;
  @InjectView(com.tac.m2m.R.id.tv_now) TextView mNowOnTv;
  @InjectView(com.tac.m2m.R.id.tv_next) TextView mNext;
  @InjectView(com.tac.m2m.R.id.iv_channel) ImageView mChannelIcon;
  @InjectView(com.tac.m2m.R.id.clickable_are) FrameLayout mClickableArea;
  GestureDetector gestureDetector;
  ChannelInfo channel;
  private Context context;
  ActionHandler controller;

  public RecommandedMostWatchedHolder(Context context, ActionHandler controller) {
    this.context = context;
    this.controller = controller;
  }

  public void bind(ChannelInfo channel) {
    this.channel = channel;
    bindViews();
  }

  private void bindViews() {
    mTitle.setText(channel.getName().toUpperCase());
    mNowOnTv.setText(channel.getCurrentProgram().toUpperCase());
    // A null or empty next program leaves the label blank instead of formatting the next_program
    // string around it.
    String format = (TextUtils.isEmpty(channel.getNextProgram()) ? "" : String.format(context.getString(R.string.next_program),
        channel.getNextProgram())).toUpperCase();
    mNext.setText(format);
    channel.loadImage(mChannelIcon);
    setupGestures();
  }

  /**
   * Called on every bind, so it replaces both the detector and the touch listener. The detector is
   * assigned before the listener that reads it.
   */
  public void setupGestures() {
    gestureDetector = new GestureDetector(context, new DebouncedTapListener(this));
    mClickableArea.setOnTouchListener(new RecommandedTouchListener(this));
  }
}
