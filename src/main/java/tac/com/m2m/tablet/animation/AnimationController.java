package tac.com.m2m.tablet.animation;

import android.animation.Animator;

/**
 * Interface for controlling an animation
 */
public interface AnimationController {

    /**
     * Start the animation
     */
    void start();

    /**
     * Cancel the animation
     */
    void cancel();

    /**
     * Adds a listener to the animation
     * @param listener The listener to add
     */
    void addAnimatorListener(Animator.AnimatorListener listener);
}
