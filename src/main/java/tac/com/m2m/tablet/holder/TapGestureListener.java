/*
 * Opens a ChannelTVGuideDialog for the holder's channel on a confirmed single tap in the
 * description area. It acts at most once per 1000 ms and does nothing while a dialog is already
 * showing.
 */
package tac.com.m2m.tablet.holder;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import tac.com.m2m.dialog.ChannelTVGuideDialog;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MovieHolder holder;
    /**
     * Kept separately from MovieGestureListener's, so a tap on the video does not throttle a tap
     * here.
     */
    private long lastTapTime = 0;

    public TapGestureListener(MovieHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // onDown must return true for the detector to go on to confirm single taps.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (System.currentTimeMillis() - lastTapTime > 1000L) {
            lastTapTime = System.currentTimeMillis();
            if (!holder.playbackController.isDialogShowing()) {
                Bundle args = new Bundle();
                // The dialog reads the channel from its arguments under the "channel" key.
                args.putParcelable("channel", holder.channel);

                ChannelTVGuideDialog dialog = new ChannelTVGuideDialog();
                dialog.setArguments(args);
                // Shown through the holder's fragment manager with an empty tag.
                dialog.show(holder.fragmentManager, "");
            }
        }
        return true;
    }
}
