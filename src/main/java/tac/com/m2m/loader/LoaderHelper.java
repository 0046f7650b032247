/*
 * Wraps the page's LoaderManager with one generic callbacks object. It builds the loader by
 * reflection, passes the arguments to ArgumentsAware loaders, and turns each result into
 * onLoadFinished, or into onLoaderReset when the result is null.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Starts a loader of a given class for a page and hands its result to a ChannelLoaderCallback
 * while the page's view exists; the loader ends with the page. The loader class needs a
 * constructor taking a Context.
 */
public class LoaderHelper {

    /** Starts the loader, or reconnects to the one already running under the id. */
    public static void initLoader(Fragment page, int id, Class<? extends Loader> loaderClass,
                                  ChannelLoaderCallback callback, Bundle args) {
        // With initLoader, an existing loader under the id keeps its data and the new callbacks
        // receive it; args are used only when a loader is created.
        page.getLoaderManager().initLoader(id, args, new Callbacks(page, loaderClass, callback));
    }

    /** Starts the loader anew, dropping the one running under the id. */
    public static void startLoader(Fragment page, int id, Class<? extends Loader> loaderClass,
                                   ChannelLoaderCallback callback, Bundle args) {
        page.getLoaderManager().restartLoader(id, args, new Callbacks(page, loaderClass, callback));
    }

    private static class Callbacks implements LoaderManager.LoaderCallbacks<Object> {

        private final Fragment page;
        private final Class<? extends Loader> loaderClass;
        private final ChannelLoaderCallback callback;

        Callbacks(Fragment page, Class<? extends Loader> loaderClass, ChannelLoaderCallback callback) {
            this.page = page;
            this.loaderClass = loaderClass;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Loader<Object> onCreateLoader(int id, Bundle args) {
            try {
                // The loader is built with the page's activity as its context, and a class without
                // a public Context constructor fails here.
                Loader<Object> loader = loaderClass.getConstructor(Context.class).newInstance(page.getActivity());
                if (loader instanceof ArgumentsAware) {
                    ((ArgumentsAware) loader).setArguments(args);
                }
                return loader;
            } catch (ReflectiveOperationException e) {
                // Reflection failures surface as an unchecked IllegalArgumentException that names
                // the class.
                throw new IllegalArgumentException("Cannot create " + loaderClass, e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadFinished(Loader<Object> loader, Object data) {
            // Results that arrive after the page's view is gone are dropped, so callbacks never
            // touch a destroyed view.
            if (page.getView() == null) {
                return;
            }
            // A null result counts as failure, so the callback gets onLoaderReset, while an empty
            // list is still delivered as data.
            if (data == null) {
                callback.onLoaderReset();
            } else {
                callback.onLoadFinished(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<Object> loader) {
            if (page.getView() != null) {
                callback.onLoaderReset();
            }
        }
    }
}
