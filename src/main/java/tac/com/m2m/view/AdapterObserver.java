/*
 * Resets a RecommendedAdapterView when its adapter data changes: it cancels any pending fling,
 * drops every child view, zeroes the scroll and item-index state, and requests a fresh layout.
 * Invalidation only requests layout.
 */
package tac.com.m2m.view;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver 
{
	final RecommendedAdapterView adapterView;
	
	AdapterObserver(RecommendedAdapterView adapterView)
	{
		this.adapterView = adapterView;
	}

	@Override
	public void onChanged()
	{
		adapterView.removeCallbacks(adapterView.flingRunnable);
		adapterView.removeAllViewsInLayout();
		adapterView.lastItemIndex =
				adapterView.scrollBase =
				adapterView.scrollOffset =
				adapterView.removedLeftWidth =
				adapterView.firstItemIndex =
				adapterView.lastItemIndex =
				adapterView.tailCount = 0;
		adapterView.requestLayout();
	}

	@Override
	public void onInvalidated()
	{
		adapterView.requestLayout();
    }
}
