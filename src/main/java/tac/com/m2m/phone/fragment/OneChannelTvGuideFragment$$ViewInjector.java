/*
 * Binds the nine view fields of OneChannelTvGuideFragment to views looked up by resource id, and
 * clears them again.
 */
package tac.com.m2m.phone.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class OneChannelTvGuideFragment$$ViewInjector {
  /**
   * Each id is looked up in source through finder and cast to the field's type, so the layout must
   * contain every listed id with a matching view class. A missing id makes findRequiredView fail,
   * and the quoted field text names the field in its error message.
   */
  public static void inject(Finder finder, final OneChannelTvGuideFragment target, Object source) {
    target.mLogo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mLogo'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_channel_title, "field 'mTitle'");
    target.mNowOnTV = (TextView) finder.findRequiredView(source, R.id.tv_channel_now, "field 'mNowOnTV'");
    target.mNext = (TextView) finder.findRequiredView(source, R.id.tv_channel_next, "field 'mNext'");
    target.mListView = (ListView) finder.findRequiredView(source, R.id.lv_channel_schedule, "field 'mListView'");
    target.mEpgProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_tv_guide, "field 'mEpgProgressBar'");
    target.mEpgLoadingFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_tv_guide, "field 'mEpgLoadingFrameLayout'");
    target.mEpgErrorTextView = (TextView) finder.findRequiredView(source, R.id.tv_no_tv_guide, "field 'mEpgErrorTextView'");
    target.mDone = (TextView) finder.findRequiredView(source, R.id.tv_done, "field 'mDone'");
  }

  /**
   * Sets every bound field back to null. After this, mTitle is null again, which is the state
   * showChannel checks before it touches any view.
   */
  public static void reset(OneChannelTvGuideFragment target) {
    target.mLogo = null;
    target.mTitle = null;
    target.mNowOnTV = null;
    target.mNext = null;
    target.mListView = null;
    target.mEpgProgressBar = null;
    target.mEpgLoadingFrameLayout = null;
    target.mEpgErrorTextView = null;
    target.mDone = null;
  }
}
