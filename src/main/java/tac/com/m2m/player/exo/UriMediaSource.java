/*
 * Takes an already-parsed Uri, unlike the HLS and DASH sources, which parse a url string.
 */
package tac.com.m2m.player.exo;

import android.content.Context;
import android.net.Uri;

/**
 * A stream of one file.
 */
public class UriMediaSource extends MediaSource {

    public UriMediaSource(Context context, String userAgent, Uri uri) {
        super(context, userAgent, uri);
    }
}
