/*
 * Keeps one stack of spare views per type; callers add views they drop and ask for one of the same
 * type before inflating a new one.
 */
package tac.com.m2m.adapter;

import android.util.SparseArray;
import android.view.View;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Keeps views that scrolled out, by view type, for reuse.
 */
public class ViewRecycler {

    private final SparseArray<Deque<View>> scrap;

    public ViewRecycler(int typeCount) {
        scrap = new SparseArray<>(typeCount);
    }

    public void addScrapView(View view, int type) {
        Deque<View> views = scrap.get(type);
        if (views == null) {
            views = new ArrayDeque<>();
            scrap.put(type, views);
        }
        // push and poll both work at the head, so the most recently added view is handed out
        // first.
        views.push(view);
    }

    /** A view of the type, or null when none is kept. */
    public View getScrapView(int type) {
        Deque<View> views = scrap.get(type);
        // Gives null for a type never added, or when all its views are already handed out.
        return views == null ? null : views.poll();
    }
}
