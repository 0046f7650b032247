package tac.com.m2m.tablet.view;

import android.database.DataSetObserver;

/**
 * Resets MostWatchedAdapterView whenever the adapter's data changes.
 */
class MostWatchedDataObserver extends DataSetObserver {
    final MostWatchedAdapterView view;

    MostWatchedDataObserver (MostWatchedAdapterView view) {
        super();
        this.view = view;
    }

    @Override
    public void onChanged () {
        // Stop any scroll, drop all children and reset the positions so the
        // next layout fills the view from the start.
        view.removeCallbacks(view.pendingScroll);
        // With no children left, the next onLayout takes the first-fill branch, which sets
        // lastPosition again.
        view.removeAllViewsInLayout();
        view.scrollOffset = 0;
        view.leftOffset = 0;
        view.baseOffset = 0;
        view.firstPosition = 0;
        view.lastPosition = 0;
        view.requestLayout();
    }

    @Override
    public void onInvalidated () {
        // Force a layout so we draw based on our current bounded size.
        view.requestLayout();
    }
}
