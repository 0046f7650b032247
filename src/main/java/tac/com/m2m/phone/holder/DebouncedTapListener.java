/*
 * Turns a confirmed single tap or a double tap on a holder's view into opening that holder's
 * channel: it switches the holder's controller to its loading state, then asks the application to
 * open the channel by id. Both callbacks share one timestamp, so any tap within a second of the
 * last accepted one is ignored.
 */
package tac.com.m2m.phone.holder;

import android.view.GestureDetector;
import android.view.MotionEvent;

import tac.com.m2m.AccountApplication;

class DebouncedTapListener extends GestureDetector.SimpleOnGestureListener

{



    private long lastTapTime = 0;
    final RecommandedMostWatchedHolder holder;

    public DebouncedTapListener(RecommandedMostWatchedHolder holder)

    {
        this.holder = holder;
    }

    @Override

    public boolean onDown(MotionEvent e)

    {

        return true;

    }

    @Override

    public boolean onDoubleTap(MotionEvent e)

    {

        long now = System.currentTimeMillis();

        // Example: after a tap accepted at 1000 ms, a tap at 1800 ms is dropped and one at 2001 ms
        // opens the channel.
        if (now - lastTapTime > 1000) {

            lastTapTime = System.currentTimeMillis();

            holder.controller.showLoadingState();
            AccountApplication.getInstance().openChannel(holder.channel.getId());

        }
        return true;
    }

    @Override

    public boolean onSingleTapConfirmed(MotionEvent e)

    {

        long now = System.currentTimeMillis();

        if (now - lastTapTime > 1000) {

            lastTapTime = System.currentTimeMillis();

            holder.controller.showLoadingState();
            AccountApplication.getInstance().openChannel(holder.channel.getId());

        }
        return true;
    }


}
