/*
 * Binds the fragment's three extra views by resource id after the parent fragment's injector has
 * bound its own fields, and clears them again on reset, parent first.
 */
package tac.com.m2m.tablet.fragment.showchannel;

import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.tac.m2m.R;

public class ResizebleFullScreenTvFragment$$ViewInjector {
  public static void inject(Finder finder, final tac.com.m2m.tablet.fragment.showchannel.ResizebleFullScreenTvFragment target, Object source) {
    // The superclass fields are bound first, so the inherited views are ready before the resize,
    // gesture and bottom-bar views are added.
    tac.com.m2m.fragment.showchannel.FullScreenTvFragment$$ViewInjector.inject(finder, target, source);

    // findRequiredView fails if the layout lacks the id, and the quoted text names the field in
    // that failure message.
    target.mResize = (ImageView) finder.findRequiredView(source, R.id.btn_resize, "field 'mResize'");
    target.mGestureLayout = (FrameLayout) finder.findRequiredView(source, R.id.fl_gesture_layout, "field 'mGestureLayout'");
    target.mBottomBar = (FrameLayout) finder.findRequiredView(source, R.id.fl_bottom_bar, "field 'mBottomBar'");
  }

  /**
   * Reset nulls each reference so the fragment holds no views once they are torn down.
   */
  public static void reset(tac.com.m2m.tablet.fragment.showchannel.ResizebleFullScreenTvFragment target) {
    tac.com.m2m.fragment.showchannel.FullScreenTvFragment$$ViewInjector.reset(target);
    target.mResize = null;
    target.mGestureLayout = null;
    target.mBottomBar = null;
  }
}
