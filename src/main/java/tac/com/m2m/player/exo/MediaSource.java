/*
 * Fields and constructor are package-private, so only sources in this package can be made, and
 * ChannelPlayer reads the fields directly. onLoadError does nothing unless a subclass overrides
 * it, as HlsMediaSource does.
 */
package tac.com.m2m.player.exo;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Where a ChannelPlayer takes its stream from, and with which user agent.
 */
public abstract class MediaSource {

    final Context context;
    final String userAgent;
    final Uri uri;

    MediaSource(Context context, String userAgent, Uri uri) {
        this.context = context;
        this.userAgent = userAgent;
        this.uri = uri;
    }

    /** The stream could not be opened. */
    void onLoadError(IOException e) {
    }
}
