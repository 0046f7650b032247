/*
 * Parses the url into the Uri that a ChannelPlayer opens. drmCallback is accepted but never
 * stored, so it is never called.
 */
package tac.com.m2m.player.exo;

import android.content.Context;
import android.net.Uri;

import tac.com.m2m.player.DrmEventCallback;

/**
 * A DASH stream. Its channels carry no DRM, so the callback hears of nothing.
 */
public class DashMediaSource extends MediaSource {

    public DashMediaSource(Context context, String userAgent, String url, DrmEventCallback drmCallback) {
        super(context, userAgent, Uri.parse(url));
    }
}
