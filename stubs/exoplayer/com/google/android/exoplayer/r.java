/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * The events of an HLS source: its tracks once known, and b() when it cannot be loaded.
 */
package com.google.android.exoplayer;

import java.util.List;

public interface r {

    void onTracksChanged(List<com.google.android.exoplayer.h.b_2> tracks);

    void b();
}
