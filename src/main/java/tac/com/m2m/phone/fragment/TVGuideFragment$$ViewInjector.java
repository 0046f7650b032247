/*
 * Binds the views of TVGuideFragment's layout to its fields and later clears them. inject looks up
 * each of the sixteen ids in the given source through the ButterKnife finder and casts the result
 * to the field's type. reset sets the same sixteen fields back to null. The two methods have to
 * stay in step, so a field added to one also needs adding to the other.
 */
package tac.com.m2m.phone.fragment;

import android.support.v7.app.MediaRouteButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tac.m2m.R;

import tac.com.m2m.view.MyriadProTextView;

public class TVGuideFragment$$ViewInjector {
    /**
     * The third argument names the field for the error that findRequiredView raises when a
     * required id is missing. Each cast must match the view class the layout declares for that id,
     * or a ClassCastException is thrown during injection.
     */
    public static void inject(ButterKnife.Finder finder, final TVGuideFragment target, Object source) {
        target.mLogo = (ImageView) finder.findRequiredView(source, R.id.iv_logo, "field 'mLogo'");
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_channel_title, "field 'mTitle'");
        target.mNowOnTV = (TextView) finder.findRequiredView(source, R.id.tv_channel_now, "field 'mNowOnTV'");
        target.mNext = (TextView) finder.findRequiredView(source, R.id.tv_channel_next, "field 'mNext'");
        target.mShowTVGuideBtn = (ImageView) finder.findRequiredView(source, R.id.btn_tv_guide_show, "field 'mShowTVGuideBtn'");
        target.mShareBtn = (ImageView) finder.findRequiredView(source, R.id.btn_share, "field 'mShareBtn'");
        target.mListView = (ListView) finder.findRequiredView(source, R.id.lv_channel_schedule, "field 'mListView'");
        // The three program detail fields are cast to the app's own MyriadProTextView, so the
        // layout must declare that class for these ids.
        target.mProgramName = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_name, "field 'mProgramName'");
        target.mProgramTime = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_time, "field 'mProgramTime'");
        target.mProgramDescription = (MyriadProTextView) finder.findRequiredView(source, R.id.tv_program_description, "field 'mProgramDescription'");
        target.mMainLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_channel_guide, "field 'mMainLayout'");
        target.mEpgProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_tv_guide, "field 'mEpgProgressBar'");
        target.mEpgLoadingFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_tv_guide, "field 'mEpgLoadingFrameLayout'");
        target.mEpgErrorTextView = (TextView) finder.findRequiredView(source, R.id.tv_no_tv_guide, "field 'mEpgErrorTextView'");
        // The cast targets the support-library MediaRouteButton, so the layout must use that class
        // for the chromecast id.
        target.mMediaRouteButton = (MediaRouteButton) finder.findRequiredView(source, R.id.chromecast, "field 'mMediaRouteButton'");
        target.mBaseRelativeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rl_base_layout, "field 'mBaseRelativeLayout'");
    }

    /**
     * Undoes inject so the fragment no longer holds the views. It only nulls the fields and does
     * not touch any view.
     */
    public static void reset(TVGuideFragment target) {
        target.mLogo = null;
        target.mTitle = null;
        target.mNowOnTV = null;
        target.mNext = null;
        target.mShowTVGuideBtn = null;
        target.mShareBtn = null;
        target.mListView = null;
        target.mProgramName = null;
        target.mProgramTime = null;
        target.mProgramDescription = null;
        target.mMainLayout = null;
        target.mEpgProgressBar = null;
        target.mEpgLoadingFrameLayout = null;
        target.mEpgErrorTextView = null;
        target.mMediaRouteButton = null;
        target.mBaseRelativeLayout = null;
    }
}
