/*
 * Typed receiver into which LoaderHelper unwraps loader results, as either data or a reset with no
 * data.
 */
package tac.com.m2m.loader;

/**
 * Receives what a loader started through LoaderHelper delivers.
 */
public interface ChannelLoaderCallback<T> {

    void onLoadFinished(T data);

    /** The loader was reset, or its load failed: no data comes with it. */
    void onLoaderReset();
}
