/*
 * Binds the channel tile's nine views by resource id into the MovieHolder fields, and nulls them
 * all on reset. MovieHolder's constructor reaches this through ButterKnife.inject and uses the
 * fields straight away, so each one must be bound before the constructor goes on.
 */
package tac.com.m2m.tablet.holder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.ijkplayer.media.IjkVideoView;

public class MovieHolder$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.tablet.holder.MovieHolder target, Object source) {
    // Each view is required; if the tile layout lacks an id, inject fails with a message naming
    // the field, before any holder setup runs.
    target.mTextureView = (IjkVideoView) finder.findRequiredView(source, R.id.item_textureView, "field 'mTextureView'");
    target.mProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.loading_video_progress_bar, "field 'mProgressBar'");
    // The LinearLayout field is bound from the tv_item_rl id exactly as written.
    target.mMainLayout = (LinearLayout) finder.findRequiredView(source, R.id.tv_item_rl, "field 'mMainLayout'");
    target.mChannelLogo = (ImageView) finder.findRequiredView(source, R.id.channel_logo, "field 'mChannelLogo'");
    target.mDragImageView = (ImageView) finder.findRequiredView(source, R.id.iv_dragndrop, "field 'mDragImageView'");
    target.mTitleTextureView = (TextView) finder.findRequiredView(source, R.id.channel_name, "field 'mTitleTextureView'");
    target.mNowTextView = (TextView) finder.findRequiredView(source, R.id.channel_description, "field 'mNowTextView'");
    target.mNextTextView = (TextView) finder.findRequiredView(source, R.id.channel_next, "field 'mNextTextView'");
    target.mRelativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_tv_description, "field 'mRelativeLayout'");
  }

  /**
   * Reset nulls every field, so the holder keeps no view references after it is released.
   */
  public static void reset(tac.com.m2m.tablet.holder.MovieHolder target) {
    target.mTextureView = null;
    target.mProgressBar = null;
    target.mMainLayout = null;
    target.mChannelLogo = null;
    target.mDragImageView = null;
    target.mTitleTextureView = null;
    target.mNowTextView = null;
    target.mNextTextView = null;
    target.mRelativeLayout = null;
  }
}
