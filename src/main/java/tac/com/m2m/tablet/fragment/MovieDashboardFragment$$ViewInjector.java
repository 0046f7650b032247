/*
 * Binds the sixteen view fields of MovieDashboardFragment to views in an inflated layout, and
 * clears them again. inject finds each view by its resource id through Butter Knife's Finder and
 * casts it to the field's type. reset sets the same sixteen fields back to null. Both methods
 * write the fields directly, so the fields must stay visible from this package.
 */
package tac.com.m2m.tablet.fragment;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.tablet.view.HorizontalVideoAdapterView;
import tac.com.m2m.tablet.view.MostWatchedAdapterView;
import tac.com.m2m.view.RecommendedAdapterView;

public class MovieDashboardFragment$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which in Butter Knife throws an exception naming the quoted
   * field when source has no view with that id. A view of the wrong class fails at the cast
   * instead. If a field's type or id changes in the fragment, the matching line here must change
   * with it.
   */
  public static void inject(Finder finder, final MovieDashboardFragment target, Object source) {
    target.mRecyclerView = (HorizontalVideoAdapterView) finder.findRequiredView(source, R.id.rl, "field 'mRecyclerView'");
    target.mLinearLayout = (LinearLayout) finder.findRequiredView(source, R.id.most_watched, "field 'mLinearLayout'");
    target.mRecommended = (RecommendedAdapterView) finder.findRequiredView(source, R.id.gv_recommended, "field 'mRecommended'");
    target.mMostWatchedView = (MostWatchedAdapterView) finder.findRequiredView(source, R.id.most_watched_view, "field 'mMostWatchedView'");
    target.mNowOnTvTextureView = (TextView) finder.findRequiredView(source, R.id.tv_now_on_tv, "field 'mNowOnTvTextureView'");
    target.mRecomendedTextureView = (TextView) finder.findRequiredView(source, R.id.tv_recomended, "field 'mRecomendedTextureView'");
    target.mMostWatchedTextureView = (TextView) finder.findRequiredView(source, R.id.tv_mw, "field 'mMostWatchedTextureView'");
    target.mNowOnTvFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_channel, "field 'mNowOnTvFrameLayout'");
    target.mNowOnTvProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_channel, "field 'mNowOnTvProgressBar'");
    target.mNowOnTvErrorTextureView = (TextView) finder.findRequiredView(source, R.id.tv_no_channel, "field 'mNowOnTvErrorTextureView'");
    target.mMostWatchedFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_most_watched, "field 'mMostWatchedFrameLayout'");
    target.mMostWatchedProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_most_watched, "field 'mMostWatchedProgressBar'");
    target.mMostWatchedErrorTextView = (TextView) finder.findRequiredView(source, R.id.tv_no_most_watched, "field 'mMostWatchedErrorTextView'");
    target.mRecomendedFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_recomended, "field 'mRecomendedFrameLayout'");
    target.mRecomendedProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_recomended, "field 'mRecomendedProgressBar'");
    target.mRecomendedErrorTextView = (TextView) finder.findRequiredView(source, R.id.tv_no_recomended, "field 'mRecomendedErrorTextView'");
  }

  /**
   * Drops every view reference that inject set, so the fragment keeps no views after teardown. It
   * does not touch listeners or adapters already attached to those views.
   */
  public static void reset(MovieDashboardFragment target) {
    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mRecommended = null;
    target.mMostWatchedView = null;
    target.mNowOnTvTextureView = null;
    target.mRecomendedTextureView = null;
    target.mMostWatchedTextureView = null;
    target.mNowOnTvFrameLayout = null;
    target.mNowOnTvProgressBar = null;
    target.mNowOnTvErrorTextureView = null;
    target.mMostWatchedFrameLayout = null;
    target.mMostWatchedProgressBar = null;
    target.mMostWatchedErrorTextView = null;
    target.mRecomendedFrameLayout = null;
    target.mRecomendedProgressBar = null;
    target.mRecomendedErrorTextView = null;
  }
}
