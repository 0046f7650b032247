/*
 * Interprets gestures on a channel tile's video view. A single or double tap opens the channel,
 * limited to once per second and skipped while a dialog is showing. A long press starts a drag
 * that carries the channel id as JSON, with the current video frame shown in the drag shadow. Both
 * tap handlers share one lastTapTime, so they throttle each other.
 */
package tac.com.m2m.tablet.holder;

import android.content.ClipData;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import tac.com.m2m.AccountApplication;

class MovieGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MovieHolder holder;
    /**
     * Shared by both tap handlers. A tap at 5000 ms opens the channel, a tap at 5600 ms is
     * ignored, and one at 6100 ms passes because 1100 > 1000. The time is stored even when a
     * dialog blocks the open.
     */
    private long lastTapTime = 0;

    public MovieGestureListener(MovieHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // onDown must return true or the detector drops the gesture before any tap or long press
        // is recognised.
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (System.currentTimeMillis() - lastTapTime > 1000L) {
            lastTapTime = System.currentTimeMillis();
            if (!holder.playbackController.isDialogShowing()) {
                // The lock is taken before opening. Every tap handler here and in
                // TapGestureListener checks isDialogShowing first.
                holder.playbackController.showLoadingState();
                AccountApplication.getInstance().openChannel(holder.channel.getId());
            }
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Fires only when no second tap follows, so a double tap reaches onDoubleTap instead of
        // this method.
        if (System.currentTimeMillis() - lastTapTime > 1000L) {
            lastTapTime = System.currentTimeMillis();
            if (!holder.playbackController.isDialogShowing()) {
                holder.playbackController.showLoadingState();
                AccountApplication.getInstance().openChannel(holder.channel.getId());
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        try {
            JSONObject json = new JSONObject();
            // The drag payload is a JSON object with only the channel id, sent below as a
            // plain-text clip with an empty label.
            json.put("id", holder.channel.getId());

            ClipData dragData = ClipData.newPlainText("", json.toString());

            // A snapshot of the current frame; the null check after the drag covers the case where
            // none is available.
            Bitmap bitmap = holder.mTextureView.getBitmap();

            // The snapshot is shown over the tile so the shadow drawn from mMainLayout includes
            // the video frame.
            holder.mDragImageView.setImageBitmap(bitmap);
            holder.mDragImageView.setVisibility(View.VISIBLE);

            View.DragShadowBuilder dragShadow = new View.DragShadowBuilder(holder.mMainLayout);

            holder.mMainLayout.startDrag(dragData, dragShadow, holder.mMainLayout, 0);

            // startDrag has drawn the shadow by the time it returns, so the overlay can be hidden
            // at once.
            holder.mDragImageView.setVisibility(View.GONE);

            if (bitmap != null) {
                bitmap.recycle();
            }

        } catch (JSONException e1) {
            // A JSON failure only logs, and no drag is started.
            Log.e(MovieHolder.TAG, e1.toString(), e1);
        }
    }
}
