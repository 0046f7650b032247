/*
 * Binds and unbinds the six view fields of ChromecastScreenPresentation by layout id. inject looks
 * up each id in source through the ButterKnife Finder and casts the view to its field's type.
 * reset sets the same fields back to null.
 */
package tac.com.m2m.view;

import android.view.TextureView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.tac.m2m.R;

public class ChromecastScreenPresentation$$ViewInjector {

    /**
     * findRequiredView fails when an id is absent from source. The quoted field name is the
     * description it reports for that view.
     */
    public static void inject(Finder finder, ChromecastScreenPresentation target, Object source) {
        target.shutterView = finder.findRequiredView(source, R.id.shutter, "field 'shutterView'");
        target.videoFrame = (AspectRatioFrameLayout)finder.findRequiredView(source, R.id.video_frame, "field 'videoFrame'");
        target.surfaceView = (TextureView)finder.findRequiredView(source, R.id.surface_view, "field 'surfaceView'");
        target.mProgressBar = (ProgressBar)finder.findRequiredView(source, R.id.switch_channel_progress, "field 'mProgressBar'");
        target.mErrorTextView = (TextView)finder.findRequiredView(source, R.id.tv_channel_error_msg, "field 'mErrorTextView'");
        target.mShareVideo = (ImageView)finder.findRequiredView(source, R.id.share_video, "field 'mShareVideo'");
    }

    /**
     * After this runs, every view field is null. Code that uses them unchecked, such as the error
     * text helpers, must not run afterwards.
     */
    public static void reset(ChromecastScreenPresentation target) {
        target.shutterView = null;
        target.videoFrame = null;
        target.surfaceView = null;
        target.mProgressBar = null;
        target.mErrorTextView = null;
        target.mShareVideo = null;
    }
}
