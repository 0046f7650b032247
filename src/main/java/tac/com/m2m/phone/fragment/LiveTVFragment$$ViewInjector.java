/*
 * Binds the fifteen views of the live TV layout into a LiveTVFragment, and clears them again.
 * inject looks up each view by resource id in the given source and casts it to the field's type.
 * reset sets every one of those fields back to null, so the fragment holds no views once its
 * layout is gone. Each row (now on TV, most watched, recommended) gets an adapter view, a
 * container part, and a loading frame with its progress bar and error text.
 */
package tac.com.m2m.phone.fragment;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

import tac.com.m2m.phone.view.PhoneAdapterView;

public class LiveTVFragment$$ViewInjector {
    /**
     * findRequiredView throws an exception naming the quoted field if the id is absent from
     * source, so the layout must contain all fifteen ids. A view of another type fails at its
     * cast.
     */
    public static void inject(Finder finder, final LiveTVFragment target, Object source) {
        target.mNowOnTv = (PhoneAdapterView) finder.findRequiredView(source, R.id.phonenow_on_tv, "field 'mNowOnTv'");
        target.mMostWatched = (PhoneAdapterView) finder.findRequiredView(source, R.id.phone_most_watched, "field 'mMostWatched'");
        target.mRecomended = (PhoneAdapterView) finder.findRequiredView(source, R.id.phone_recomended, "field 'mRecomended'");
        target.mNowOnTvPart = (RelativeLayout) finder.findRequiredView(source, R.id.now_on_tv_part, "field 'mNowOnTvPart'");
        target.mMostWatchedPart = (RelativeLayout) finder.findRequiredView(source, R.id.most_watched_part, "field 'mMostWatchedPart'");
        target.mRecomendedPart = (RelativeLayout) finder.findRequiredView(source, R.id.recomended_part, "field 'mRecomendedPart'");
        // The loading frame, progress bar and error text for the now-on-TV row start here; the
        // other two rows repeat the same trio.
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
     * Must clear exactly the fields that inject sets, so a field added to one method needs adding
     * to the other.
     */
    public static void reset(LiveTVFragment target) {
        target.mNowOnTv = null;
        target.mMostWatched = null;
        target.mRecomended = null;
        target.mNowOnTvPart = null;
        target.mMostWatchedPart = null;
        target.mRecomendedPart = null;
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
