/*
 * Drives fling scrolling of DynamicTableView. fling starts a Scroller and posts this runnable.
 * Each run applies the position change since the previous frame through scrollBy and reposts until
 * the scroller settles.
 */
package tac.com.m2m.view;

import android.content.Context;
import android.widget.Scroller;

class FlingRunnable implements Runnable 
{
	final DynamicTableView table;
	private final Scroller scroller;

	private int lastX;
	private int lastY;
	
	FlingRunnable(DynamicTableView table, Context context)
	{
		this.table = table;
		lastX = 0;
		lastY = 0;
		scroller = new Scroller(context);
	}

	void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY)
	{
		scroller.fling(startX, startY, velocityX, velocityY, 0, maxX, 0, maxY);
		lastX = startX;
		lastY = startY;
		table.post(this);
		
	}
	
	@Override
	public void run()
	{
		if(scroller.isFinished() == false)
		{
			boolean more = scroller.computeScrollOffset();
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();

			// The difference is previous minus current, so the table scrolls against the
			// scroller's change, e.g. x moving from 100 to 130 gives scrollBy(-30, 0).
			int diffX = lastX - x;
			int diffY = lastY - y;
			if(diffX != 0 || diffY != 0)
			{
				table.scrollBy(diffX, diffY);
				this.lastX = x;
				this.lastY = y;
			}

			if(more)
			{
				table.post(this);
			}
		}
	}
	
	boolean isFinished()
	{
		return scroller.isFinished();
	}

	void stop()
	{
		if(scroller.isFinished() == false)
		{
			scroller.forceFinished(true);
		}
	}
}
