/*
 * Moves a MostWatchedAdapterView by a signed pixel distance in steps of one tenth of its width,
 * reposting itself after one millisecond until done. Each step goes through updateScroll, which
 * sets scrollOffset to baseOffset plus the step, and then baseOffset grows by the step so steps
 * add up.
 */
package tac.com.m2m.tablet.view;

import android.util.Log;

class MostWatchedFlingScroller implements Runnable {
    final MostWatchedAdapterView view;

    int remaining = 0;

    int step = 1;

    int maxStep = 1;

    public MostWatchedFlingScroller (MostWatchedAdapterView videoAdater, int direction) {
        view = videoAdater;
        remaining = direction;
        step = view.getWidth() / (remaining > 0 ? 10 : -10);
        maxStep = Math.abs(step);
    }

    @Override
    public void run() {
        // Scrolls one step per posting until the remaining distance is used up.
        if (remaining != 0) {
            Log.d("RUN", "mScrollDistance = " + remaining);
            if (Math.abs(remaining) < maxStep) {
                step = remaining;
            } // Last one.
            remaining -= step;
            view.updateScroll(step);
            view.baseOffset = view.baseOffset + step;
            view.postDelayed(this, 1);
        }
    }
}
