/*
 * Binds and clears the RecommandedMostWatchedHolder view fields for ButterKnife. inject finds each
 * required view by id in the source and casts it to its field's type, and reset sets the same five
 * fields back to null.
 */
package tac.com.m2m.phone.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class RecommandedMostWatchedHolder$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.phone.holder.RecommandedMostWatchedHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, with the quoted field description in the message.
    view = finder.findRequiredView(source, com.tac.m2m.R.id.tv_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.tv_now, "field 'mNowOnTv'");
    target.mNowOnTv = (TextView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.tv_next, "field 'mNext'");
    target.mNext = (TextView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.iv_channel, "field 'mChannelIcon'");
    target.mChannelIcon = (ImageView) view;
    view = finder.findRequiredView(source, com.tac.m2m.R.id.clickable_are, "field 'mClickableArea'");
    target.mClickableArea = (FrameLayout) view;
  }

  /**
   * After reset the holder must be injected again before bind, which dereferences these fields.
   */
  public static void reset(tac.com.m2m.phone.holder.RecommandedMostWatchedHolder target) {
    target.mTitle = null;
    target.mNowOnTv = null;
    target.mNext = null;
    target.mChannelIcon = null;
    target.mClickableArea = null;
  }
}
