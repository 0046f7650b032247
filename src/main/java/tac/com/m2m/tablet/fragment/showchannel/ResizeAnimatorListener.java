/*
 * Turns the fragment's resize button back on when a resize animation ends or is cancelled, so the
 * button is usable again whichever way the animation stops; start and repeat events are ignored.
 */
package tac.com.m2m.tablet.fragment.showchannel;

import android.animation.Animator;

class ResizeAnimatorListener implements Animator.AnimatorListener {
    final ResizebleFullScreenTvFragment fragment;

    ResizeAnimatorListener(ResizebleFullScreenTvFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.mResize.setEnabled(true);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        fragment.mResize.setEnabled(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
