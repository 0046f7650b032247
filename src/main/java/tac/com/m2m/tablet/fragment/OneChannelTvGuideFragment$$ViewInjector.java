/*
 * Binds OneChannelTvGuideFragment's eleven view fields by resource id through Butter Knife's
 * Finder, and wires the info icon's click to the fragment. reset clears the fields only.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.view.MyriadProTextView;

public class OneChannelTvGuideFragment$$ViewInjector {
  /**
   * Each lookup throws an exception naming its field when the id is absent. A view of the wrong
   * class fails at the cast.
   */
  public static void inject(Finder finder, final OneChannelTvGuideFragment target, Object source) {
    target.mNow = (TextView) finder.findRequiredView(source, R.id.tv_now, "field 'mNow'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mNext = (TextView) finder.findRequiredView(source, R.id.tv_next, "field 'mNext'");
    target.mLogoImageView = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mLogoImageView'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.lv_channel_schedule, "field 'mListView'");
    target.mProgramName = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramName'");
    target.mProgramTime = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_time, "field 'mProgramTime'");
    target.mProgramDescription = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_description, "field 'mProgramDescription'");
    target.mEpgProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_tv_guide, "field 'mEpgProgressBar'");
    target.mEpgLoadingFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_tv_guide, "field 'mEpgLoadingFrameLayout'");
    target.mEpgErrorTextView = (TextView) finder.findRequiredView(source, R.id.tv_no_tv_guide, "field 'mEpgErrorTextView'");
    // The info view is looked up only to attach OneChannelInfoClickListener, which holds the
    // target. The quoted text names infoClick, so a failed lookup reports that method.
    View view;
    view = finder.findRequiredView(source, R.id.iv_info, "method 'infoClick'");
    view.setOnClickListener(
      new OneChannelInfoClickListener(target));
  }

  /**
   * Does not detach the info click listener, which keeps its reference to the target.
   */
  public static void reset(OneChannelTvGuideFragment target) {
    target.mNow = null;
    target.mTitle = null;
    target.mNext = null;
    target.mLogoImageView = null;
    target.mListView = null;
    target.mProgramName = null;
    target.mProgramTime = null;
    target.mProgramDescription = null;
    target.mEpgProgressBar = null;
    target.mEpgLoadingFrameLayout = null;
    target.mEpgErrorTextView = null;
  }
}
