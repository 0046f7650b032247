/*
 * Copies views from a layout into the full-screen fragment's fields and clears them again. inject
 * looks up each view by its id under source and casts it to the field's type. It passes the field
 * name to the finder, which uses it when a view is missing. reset sets the same fields to null so
 * the fragment stops holding old views.
 */
package tac.com.m2m.tablet.fragment;

import android.support.v7.app.MediaRouteButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class LikeYoutubeFullScreenFragment$$ViewInjector {
    /**
     * Each lookup is required, so the layout must contain all fourteen ids. target is expected to
     * be the fragment whose inflated view or hierarchy is given as source.
     */
    public static void inject(Finder finder, final tac.com.m2m.tablet.fragment.LikeYoutubeFullScreenFragment target, Object source) {
        target.mListView = (ListView) finder.findRequiredView(source, R.id.lv_full_screen_channels, "field 'mListView'");
        // The only field kept as a plain View, so no cast is needed.
        target.mLessContainer = finder.findRequiredView(source, R.id.less_tv_screen, "field 'mLessContainer'");
        target.mBottomBar = (RelativeLayout) finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
        target.mNowOnTvFrameLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_loading_channel, "field 'mNowOnTvFrameLayout'");
        target.mNowOnTvProgressBar = (ProgressBar) finder.findRequiredView(source, R.id.pb_no_channel, "field 'mNowOnTvProgressBar'");
        target.mNowOnTvErrorTextureView = (TextView) finder.findRequiredView(source, R.id.tv_no_channel, "field 'mNowOnTvErrorTextureView'");
        target.mTvContainer = (FrameLayout) finder.findRequiredView(source, R.id.tv_conteiner, "field 'mTvContainer'");
        target.mMainLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_main_tv, "field 'mMainLayout'");
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mNow = (TextView) finder.findRequiredView(source, R.id.tv_now, "field 'mNow'");
        target.mNext = (TextView) finder.findRequiredView(source, R.id.tv_next, "field 'mNext'");
        target.mLogo = (ImageView) finder.findRequiredView(source, R.id.channel_logo, "field 'mLogo'");
        target.mShareLogo = (ImageView) finder.findRequiredView(source, R.id.share_icon, "field 'mShareLogo'");
        target.mMediaRouteButton = (MediaRouteButton) finder.findRequiredView(source, R.id.chromecast, "field 'mMediaRouteButton'");
    }

    /**
     * Nulls exactly the fields that inject fills, in the same order. A later inject on a fresh
     * view fills them again.
     */
    public static void reset(tac.com.m2m.tablet.fragment.LikeYoutubeFullScreenFragment target) {
        target.mListView = null;
        target.mLessContainer = null;
        target.mBottomBar = null;
        target.mNowOnTvFrameLayout = null;
        target.mNowOnTvProgressBar = null;
        target.mNowOnTvErrorTextureView = null;
        target.mTvContainer = null;
        target.mMainLayout = null;
        target.mTitle = null;
        target.mNow = null;
        target.mNext = null;
        target.mLogo = null;
        target.mShareLogo = null;
        target.mMediaRouteButton = null;
    }
}
