/*
 * Binds the TV fragment's views. inject looks up the texture view and the loading progress bar by
 * id as required views and casts them into the fragment's fields, and reset nulls both fields so
 * the fragment stops holding them.
 */
package tac.com.m2m.fragment;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.tac.m2m.R;

public class TVFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final tac.com.m2m.fragment.TVFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.surfView, "field 'mSurfaceView'");
    target.mSurfaceView = (TextureView) view;
    view = finder.findRequiredView(source, R.id.loading_video_progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) view;
  }

  public static void reset(tac.com.m2m.fragment.TVFragment target) {
    target.mSurfaceView = null;
    target.mProgressBar = null;
  }
}
