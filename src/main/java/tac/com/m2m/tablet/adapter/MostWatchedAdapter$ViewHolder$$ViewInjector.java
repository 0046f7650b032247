/*
 * Binds the six views of a most-watched item into MostWatchedAdapter.ViewHolder: inject looks up
 * each id in source through Butter Knife's Finder and casts it, and reset sets every field back to
 * null.
 */
package tac.com.m2m.tablet.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class MostWatchedAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final MostWatchedAdapter.ViewHolder target, Object source) {
    // Each lookup throws if the id is missing from the layout, with the field named in the
    // message; the fields are filled in this order, so a failure leaves the later ones unset.
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.most_view_title, "field 'mTitle'");
    target.mNowOnTv = (TextView) finder.findRequiredView(source, R.id.most_view_now_on_tv, "field 'mNowOnTv'");
    target.mNextOnTv = (TextView) finder.findRequiredView(source, R.id.most_view_next_on_tv, "field 'mNextOnTv'");
    target.mImageView = (ImageView) finder.findRequiredView(source, R.id.iv_most_watched, "field 'mImageView'");
    target.mChannelIcon = (ImageView) finder.findRequiredView(source, R.id.iv_channel, "field 'mChannelIcon'");
    target.mBottomBar = (RelativeLayout) finder.findRequiredView(source, R.id.rl_bottom_description, "field 'mBottomBar'");
  }

  public static void reset(MostWatchedAdapter.ViewHolder target) {
    target.mTitle = null;
    target.mNowOnTv = null;
    target.mNextOnTv = null;
    target.mImageView = null;
    target.mChannelIcon = null;
    target.mBottomBar = null;
  }
}
