/*
 * Slides a bottom bar frame vertically between hidden, partly shown and fully shown positions, and
 * tracks which one in a BarState. toggle peeks the bar and posts this object as a Runnable on a
 * Handler, so five seconds later run slides it out again. Each explicit move first cancels that
 * pending hide. When built attached, the state starts as NONE, which toggle and expand ignore.
 */
package tac.com.m2m.controller;

import android.content.res.Resources;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tac.m2m.R;

/**
 * Scheme:
 * HIDE - bottom bar is out
 * SHOW_TOP - only the top part of the bottom bar is shown
 * SHOW_ALL - bottom bar is fully presented
 * NONE - bottom bar is pinned and does not react to toggle
 */
public class BottomBarController implements Runnable {

    private BarState state = BarState.HIDE;

    /**
     * Overwritten in the constructor with the bottom_bar_size dimension in pixels.
     */
    private int shownOffset = 90;
    /**
     * Recomputed by updateLayout as a sixth of barSize.
     */
    private int hiddenOffset = 100;
    private int barSize;

    private Handler handler;

    protected FrameLayout frame;

    public BottomBarController(FrameLayout frame, int barSize, Resources resources, boolean attached ) {
        this.frame = frame;
        this.state = attached? BarState.NONE: BarState.HIDE;
        this.barSize = barSize;
        // Runs before the final toggle so that hiddenOffset is already set when toggle uses it.
        updateLayout();

        // The Handler binds to the constructing thread's looper, so the delayed run executes on
        // that thread.
        handler = new Handler();

        shownOffset = (int)resources.getDimension(R.dimen.bottom_bar_size);
        frame.setY(barSize);
        toggle();
    }

    private void updateLayout() {
        // Example: barSize 600 gives hiddenOffset 100, a frame height of 400 and a width of 600.
        hiddenOffset = barSize / 6;
        int size = hiddenOffset * 4;
        ViewGroup.LayoutParams layoutParams = frame.getLayoutParams();
        layoutParams.width = (int)(size * 1.5);
        layoutParams.height = size;
    }

    /**
     * Acts only from HIDE or SHOW_ALL; SHOW_TOP and NONE are left unchanged.
     */
    public void toggle() {
        if (state == BarState.HIDE) {
            cancelHide();
            state = BarState.SHOW_TOP;
            // Example: barSize 600, shownOffset 90 and hiddenOffset 100 give a translationY of
            // 410.
            frame.animate().translationY(barSize - shownOffset - hiddenOffset).setDuration(250).start();
            // Unless cancelled first, run hides the bar after 5000 ms.
            handler.postDelayed(this, 5000);
        }
        else if (state == BarState.SHOW_ALL) {
            cancelHide();
            hide();
            state = BarState.HIDE;
        }
    }

    private void cancelHide() {
        handler.removeCallbacks(this);
    }

    private void hide() {
        frame.animate().translationY(barSize).setDuration(250).start();
    }

    public void show() {
        cancelHide();
        frame.animate().translationY(0).setDuration(250).start();
    }

    /**
     * From NONE, goes back to HIDE without moving the bar; from any other state, moves to NONE and
     * slides the bar out.
     */
    public void pin() {
        cancelHide();
        if (BarState.NONE == state) {
            state = BarState.HIDE;
        }
        else {
            state = BarState.NONE;
            frame.animate().translationY(barSize).setDuration(250).start();
        }
    }


    /**
     * From SHOW_TOP, slides fully in to translation 0; from SHOW_ALL, slides out; from HIDE or
     * NONE, only cancels a pending hide.
     */
    public void expand() {
        cancelHide();
        if (BarState.SHOW_TOP == state) {
            show();
            state = BarState.SHOW_ALL;
        }
        else if (BarState.SHOW_ALL == state) {
            hide();
            state = BarState.HIDE;
        }
    }

    /**
     * Called by the handler five seconds after a toggle peek.
     */
    @Override
    public void run() {
        state = BarState.HIDE;
        hide();
    }
}
