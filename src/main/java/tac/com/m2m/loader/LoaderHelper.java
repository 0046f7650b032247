package tac.com.m2m.loader;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

/**
 * Starts a loader of a given class in an activity and hands its result to a ChannelLoaderCallback.
 * The loader class needs a constructor taking a Context.
 */
public class LoaderHelper {

    /** Starts the loader, or reconnects to the one already running under the id. */
    public static void initLoader(FragmentActivity activity, int id, Class<? extends Loader> loaderClass,
                                  ChannelLoaderCallback callback, Bundle args) {
        activity.getSupportLoaderManager().initLoader(id, args, new Callbacks(activity, loaderClass, callback));
    }

    /** Starts the loader anew, dropping the one running under the id. */
    public static void startLoader(FragmentActivity activity, int id, Class<? extends Loader> loaderClass,
                                   ChannelLoaderCallback callback, Bundle args) {
        activity.getSupportLoaderManager().restartLoader(id, args, new Callbacks(activity, loaderClass, callback));
    }

    private static class Callbacks implements LoaderManager.LoaderCallbacks<Object> {

        private final Context context;
        private final Class<? extends Loader> loaderClass;
        private final ChannelLoaderCallback callback;

        Callbacks(Context context, Class<? extends Loader> loaderClass, ChannelLoaderCallback callback) {
            this.context = context;
            this.loaderClass = loaderClass;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Loader<Object> onCreateLoader(int id, Bundle args) {
            try {
                Loader<Object> loader = loaderClass.getConstructor(Context.class).newInstance(context);
                if (loader instanceof ArgumentsAware) {
                    ((ArgumentsAware) loader).setArguments(args);
                }
                return loader;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + loaderClass, e);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onLoadFinished(Loader<Object> loader, Object data) {
            if (data == null) {
                callback.onLoaderReset();
            } else {
                callback.onLoadFinished(data);
            }
        }

        @Override
        public void onLoaderReset(Loader<Object> loader) {
            callback.onLoaderReset();
        }
    }
}
