/*
 * Binds and clears the NowOnTvHolder view fields for ButterKnife. inject finds each view id in the
 * source and casts it to its field's type, and reset sets the same eight fields back to null.
 */
package tac.com.m2m.phone.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.ijkplayer.media.IjkVideoView;

public class NowOnTvHolder$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.phone.holder.NowOnTvHolder target, Object source) {
    View view;
    // findRequiredView throws when an id is missing, naming the field from the quoted description.
    // A layout that lacks any of these views therefore fails here.
    view = finder.findRequiredView(source, R.id.ll_main_part, "field 'mMainLayout'");
    // Each cast must match the view's class in the layout, or a ClassCastException is thrown.
    target.mMainLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.clickable_are, "field 'mClickableArea'");
    target.mClickableArea = (FrameLayout) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.channel_name, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.channel_now_on_tv, "field 'mNowOnTv'");
    target.mNowOnTv = (TextView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.channel_next, "field 'mNext'");
    target.mNext = (TextView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.item_textureView, "field 'mTextureView'");
    target.mTextureView = (IjkVideoView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.rl_bottom_description, "field 'mDescriptionField'");
    target.mDescriptionField = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.iv_dragndrop, "field 'mDragImageView'");
    target.mDragImageView = (ImageView) view;
  }

  /**
   * Clears exactly the fields that inject fills, so the holder keeps no references to the views.
   * It must be injected again before those fields are used.
   */
  public static void reset(tac.com.m2m.phone.holder.NowOnTvHolder target) {
    target.mMainLayout = null;
    target.mClickableArea = null;
    target.mTitle = null;
    target.mNowOnTv = null;
    target.mNext = null;
    target.mTextureView = null;
    target.mDescriptionField = null;
    target.mDragImageView = null;
  }
}
