package tac.com.m2m.player.exo;

import android.content.Context;
import android.net.Uri;

import tac.com.m2m.player.DrmEventCallback;

/**
 * A DASH stream, whose DRM events go to the callback.
 */
public class DashMediaSource extends MediaSource {

    final DrmEventCallback drmCallback;

    public DashMediaSource(Context context, String userAgent, String url, DrmEventCallback drmCallback) {
        super(context, userAgent, Uri.parse(url));
        this.drmCallback = drmCallback;
    }
}
