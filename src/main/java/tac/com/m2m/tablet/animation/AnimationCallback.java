package tac.com.m2m.tablet.animation;

/**
 * Callback executed when an animation completes
 */
public interface AnimationCallback {

    /**
     * The animation completed
     */
    void onComplete();
}
