/*
 * Adds a loading frame to the list callback. When data arrives, it swaps the progress bar for an
 * empty-list message or hides the whole frame, then fills the adapter through the parent.
 */
package tac.com.m2m.loader.callbacks;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import tac.com.m2m.adapter.DataSetAdapter;

public class ProgressListCallback extends ListLoadCallback {
    private FrameLayout frame;
    private ProgressBar progressBar;
    private TextView emptyText;

    public ProgressListCallback(DataSetAdapter adapter, FrameLayout frame, ProgressBar progressBar, TextView emptyText) {
        super(adapter);
        this.frame = frame;
        this.progressBar = progressBar;
        this.emptyText = emptyText;
    }

    @Override
    public void onLoadFinished(List<Object> data) {
        // An empty list leaves the frame visible and only swaps the spinner for the empty text;
        // any items hide the frame entirely.
        if (data.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            frame.setVisibility(View.GONE);
        }
        super.onLoadFinished(data);
    }
}
