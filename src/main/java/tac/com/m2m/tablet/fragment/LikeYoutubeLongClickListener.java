/*
 * Starts dragging a channel on long press; returning true consumes the event so no ordinary click
 * follows it.
 */
package tac.com.m2m.tablet.fragment;

import android.view.View;

class LikeYoutubeLongClickListener implements View.OnLongClickListener {
    final LikeYoutubeFullScreenFragment fragment;

    LikeYoutubeLongClickListener(LikeYoutubeFullScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.startDragChannel();
        return true;
    }
}
