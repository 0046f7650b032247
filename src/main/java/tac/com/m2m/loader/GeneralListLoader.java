/*
 * Caches the last list and delivers it again on each start, loading again only when nothing is
 * cached or an observed table reported a change. A reset drops the cache and stops observing.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.AsyncTaskLoader;

import java.util.List;

/**
 * Loads a list in the background and keeps it. A loader that reads tables of the content provider
 * observes them and loads again when they change.
 */
public abstract class GeneralListLoader<T> extends AsyncTaskLoader<List<T>> {

    private List<T> data;
    /**
     * One observer serves every registered table, and a change on any of them marks the content as
     * changed and forces a load.
     */
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();

    public GeneralListLoader(Context context) {
        super(context);
    }

    @Override
    public abstract List<T> loadInBackground();

    protected void observe(Uri... tables) {
        for (Uri table : tables) {
            getContext().getContentResolver().registerContentObserver(table, true, observer);
        }
    }

    @Override
    public void deliverResult(List<T> result) {
        // The result is cached even while the loader is stopped, so the next start can hand it
        // over at once.
        data = result;
        if (isStarted()) {
            super.deliverResult(result);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // For example, a guide update while stopped sets the change flag, so the next start first
        // shows the cached list and then loads again.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        getContext().getContentResolver().unregisterContentObserver(observer);
        data = null;
    }
}
