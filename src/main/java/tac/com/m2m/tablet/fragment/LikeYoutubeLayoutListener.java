/*
 * Listens for global layout passes of the main layout until the fragment is expanded. It then
 * calls addAnimatorListener with null and unregisters itself, so this runs once.
 */
package tac.com.m2m.tablet.fragment;

import android.animation.Animator;
import android.view.ViewTreeObserver;

class LikeYoutubeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeLayoutListener(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.expanded) {
            fragment.addAnimatorListener((Animator.AnimatorListener) null);
            fragment.mMainLayout.getViewTreeObserver()
                    .removeOnGlobalLayoutListener(this);
        }
    }
}
