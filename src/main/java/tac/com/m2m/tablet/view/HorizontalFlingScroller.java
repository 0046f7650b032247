/*
 * Moves the strip by a signed pixel distance in steps of one fifth of the view's width, reposting
 * itself through postDelayed until the distance is used up. On the last step it stamps startTime
 * and sets firstLayoutPending; a zero distance instead reports the current first item at
 * construction.
 */
package tac.com.m2m.tablet.view;

/**
 * Flings the video strip either left or right.
 */
class HorizontalFlingScroller implements Runnable {
    final HorizontalVideoAdapterView view;

    int remaining = 0;

    int step = 1;

    int maxStep = 1;

    public HorizontalFlingScroller (HorizontalVideoAdapterView videoAdater, int direction) {
        view = videoAdater;
        remaining = direction;
        step = view.getWidth() / (remaining > 0 ? 5 : -5);
        maxStep = Math.abs(step);

        started = false;
        if (remaining == 0 && view.firstItemListener != null) {
            view.firstItemListener.onFirstItemChanged(view.firstItemIndex);
        }
    }

    @Override
    public void run () {
        if (remaining != 0) {
            // With width 1000 and distance 450, the steps are 200, 200, then 50.
            if (Math.abs(remaining) < maxStep) {
                step = remaining;
            } // Last one.
            remaining -= step;
            if (remaining == 0) {
                view.startTime = System.currentTimeMillis();
                view.firstLayoutPending = true;
            }
            view.setScrollOffset(step);
            view.scrollStartOffset += step;

            view.postDelayed(this, 1);
        }
    }

    private boolean started;

}
