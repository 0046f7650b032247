/*
 * Scrolls RecommendedAdapterView by a set distance over several frames. Each run moves one step,
 * adds that step to scrollBase and reposts itself every 16 ms until no distance remains.
 */
package tac.com.m2m.view;

import android.util.Log;

class AutoScrollRunnable implements Runnable
{
	final RecommendedAdapterView view;

	int remainingDistance = 0;
	int step = 1;
	int maxStep = 1;

	public AutoScrollRunnable(RecommendedAdapterView view, int scrollDistance)
	{
		this.view = view;
		remainingDistance = scrollDistance;
		// Distances over 100 pixels move a tenth of the view width per frame, e.g. width 1080 and
		// -500 gives a step of -108. Shorter distances move 10 pixels per frame.
		if(Math.abs(remainingDistance) > 100)
		{
			step = view.getWidth() / (remainingDistance > 0 ? 10
                    : -10);
		}
		else
		{
			step = remainingDistance > 0 ? 10 : -10;
		}

		maxStep = Math.abs(step);
	}

	@Override
	public void run()
	{
		int distance = remainingDistance;
		if (distance != 0)
		{
			Log.d("RUN", "mScrollDistance = " + distance);
			if (Math.abs(distance) < maxStep)
			{
				step = distance;
			}
			remainingDistance -= step;
			view.setScrollDelta(step);

			view.scrollBase += step;

			view.postDelayed(this,16);
		}

	}
}
