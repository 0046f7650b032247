/*
 * Binds the seven views of a channel overview row into ChannelOverviewAdapter.ViewHolder: inject
 * finds each id in source through Butter Knife's Finder and casts it to the field's type, and
 * reset nulls every field again so the holder keeps no views.
 */
package tac.com.m2m.tablet.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class ChannelOverviewAdapter$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, final ChannelOverviewAdapter.ViewHolder target, Object source) {
    // findRequiredView throws when the id is absent, naming the field in its message, so a layout
    // lacking any of these ids fails at binding rather than later; a view of another type fails
    // the cast.
    target.mMainLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_main_channel_overview, "field 'mMainLayout'");
    target.mInsideLayout = (RelativeLayout) finder.findRequiredView(source, R.id.icon_and_programs, "field 'mInsideLayout'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.channel_name, "field 'mTitle'");
    target.mNowOnTv = (TextView) finder.findRequiredView(source, R.id.now, "field 'mNowOnTv'");
    target.mNextOnTv = (TextView) finder.findRequiredView(source, R.id.next, "field 'mNextOnTv'");
    target.mIcon = (ImageView) finder.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mBackgroundIcon = (ImageView) finder.findRequiredView(source, R.id.background_icon, "field 'mBackgroundIcon'");
  }

  public static void reset(ChannelOverviewAdapter.ViewHolder target) {
    target.mMainLayout = null;
    target.mInsideLayout = null;
    target.mTitle = null;
    target.mNowOnTv = null;
    target.mNextOnTv = null;
    target.mIcon = null;
    target.mBackgroundIcon = null;
  }
}
