/*
 * Binds FullScreenTvFragment's three views by id into its fields, and reset clears them again.
 * Each lookup is a required one, so a layout missing any of these ids fails at inject instead of
 * leaving a null field.
 */
package tac.com.m2m.fragment.showchannel;

import butterknife.ButterKnife;

import com.tac.m2m.R;

public class FullScreenTvFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final tac.com.m2m.fragment.showchannel.FullScreenTvFragment target, Object source) {
    target.mProgressBar = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.switch_channel_progress, "field 'mProgressBar'");
    target.mErrorTextView = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_channel_error_msg, "field 'mErrorTextView'");
    target.mShareVideo = (android.widget.ImageView) finder.findRequiredView(source, R.id.share_video, "field 'mShareVideo'");
  }

  /**
   * Nulls every bound field; the fragment's showProgress, hideProgress and hideError check for
   * this null.
   */
  public static void reset(tac.com.m2m.fragment.showchannel.FullScreenTvFragment target) {
    target.mProgressBar = null;
    target.mErrorTextView = null;
    target.mShareVideo = null;
  }
}
