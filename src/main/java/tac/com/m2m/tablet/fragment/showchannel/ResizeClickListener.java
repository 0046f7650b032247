/*
 * Handles a click on the resize button by logging it, pinning the bottom bar and registering a new
 * ResizeAnimatorListener on the AnimationController taken in onAttach. That listener re-enables
 * the button when the animation finishes.
 */
package tac.com.m2m.tablet.fragment.showchannel;

import android.util.Log;
import android.view.View;

import tac.com.m2m.fragment.showchannel.FullScreenTvFragment;

class ResizeClickListener implements View.OnClickListener {
    final ResizebleFullScreenTvFragment fragment;

    ResizeClickListener(ResizebleFullScreenTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d(FullScreenTvFragment.TAG, "Resize");
        fragment.bottomBarController.pin();
        // A new listener is added on every click, and channelSwipeListener is only non-null
        // between onAttach and onDetach.
        fragment.channelSwipeListener.addAnimatorListener(fragment.createResizeAnimatorListener());
    }
}
