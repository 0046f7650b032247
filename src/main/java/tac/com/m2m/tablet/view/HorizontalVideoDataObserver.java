package tac.com.m2m.tablet.view;

import android.database.DataSetObserver;

/**
 * Class to observe changes to the list of videos.
 */
class HorizontalVideoDataObserver extends DataSetObserver {
    final HorizontalVideoAdapterView view;

    HorizontalVideoDataObserver (HorizontalVideoAdapterView view) {
        super();
        this.view = view;
    }

    @Override
    public void onChanged () {
        // Mark the view for a fresh layout of the changed data.
        view.startTime = System.currentTimeMillis();
        // The fling scroller sets startTime and firstLayoutPending the same way when its distance
        // runs out.
        view.firstLayoutPending = true;
        view.relayoutPending = true;
        view.requestLayout();
    }

    @Override
    public void onInvalidated () {
        // Force a layout so we draw based on our current bounded size.
        view.requestLayout();
    }
}
