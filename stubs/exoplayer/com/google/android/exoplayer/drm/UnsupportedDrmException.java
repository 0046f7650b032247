/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * A DRM scheme the device cannot play; reason 1 is an unsupported scheme.
 */
package com.google.android.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {

    public final int reason;

    public UnsupportedDrmException(int reason) {
        this.reason = reason;
    }
}
