/*
 * Fills the five view fields of ChannelOverviewFragment from a layout source. inject looks each
 * view up by its id and casts it to the field's type, and reset sets all five fields back to null.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class ChannelOverviewFragment$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.tablet.fragment.ChannelOverviewFragment target, Object source) {
    View view;
    // findRequiredView fails when the id is not present in the source. The quoted text names the
    // field in that failure's message.
    view = finder.findRequiredView(source, R.id.channel_overview_frid_view, "field 'mContentGridView'");
    target.mContentGridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.fl_loading_channel, "field 'mNowOnTvFrameLayout'");
    target.mNowOnTvFrameLayout = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.pb_no_channel, "field 'mNowOnTvProgressBar'");
    target.mNowOnTvProgressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_no_channel, "field 'mNowOnTvErrorTextureView'");
    target.mNowOnTvErrorTextureView = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_channel_overview_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
  }

  /**
   * Clearing the fields releases the fragment's references to these views.
   */
  public static void reset(tac.com.m2m.tablet.fragment.ChannelOverviewFragment target) {
    target.mContentGridView = null;
    target.mNowOnTvFrameLayout = null;
    target.mNowOnTvProgressBar = null;
    target.mNowOnTvErrorTextureView = null;
    target.mTitle = null;
  }
}
