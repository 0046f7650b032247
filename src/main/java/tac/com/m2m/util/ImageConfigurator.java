/*
 * Initialises the given ImageLoader with memory and disk caching as its default display options,
 * used by every display call that passes none of its own.
 */
package tac.com.m2m.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up the image loader: images are cached in memory and on disk.
 */
public class ImageConfigurator {

    public static void configure(ImageLoader imageLoader, Context context) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Must run before the loader displays anything; the configuration is built on the given
        // context.
        imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build());
    }
}
