/*
 * Invalidates the RotationView whenever the attached list scrolls or changes scroll state, so its
 * drawing is redone.
 */
package tac.com.m2m.view;

import android.widget.AbsListView;

class RotationScrollListener implements AbsListView.OnScrollListener
{
	final RotationView view;

	RotationScrollListener(RotationView view)
	{
		this.view = view;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		this.view.invalidate();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		this.view.invalidate();
	}
}
