/*
 * Binds MyRecordingFragment's three view fields by resource id through Butter Knife's Finder, and
 * clears them in reset. findRequiredView throws an exception naming the quoted field when the
 * layout has no view with that id.
 */
package tac.com.m2m.tablet.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class MyRecordingFragment$$ViewInjector {
  public static void inject(Finder finder, final MyRecordingFragment target, Object source) {
    target.mRecordingTextView = (TextView) finder.findRequiredView(source, R.id.tv_recording_title, "field 'mRecordingTextView'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rL_recording, "field 'mRecyclerView'");
    target.mMainPartLayoutView = (LinearLayout) finder.findRequiredView(source, R.id.ll_main_part, "field 'mMainPartLayoutView'");
  }

  public static void reset(MyRecordingFragment target) {
    target.mRecordingTextView = null;
    target.mRecyclerView = null;
    target.mMainPartLayoutView = null;
  }
}
