/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * A track of a stream: its type (MediaPlayer.TrackInfo's) and language.
 */
package com.google.android.exoplayer.h;

public class b_2 {

    public final int a;
    public final String b;

    public b_2(int type, String language) {
        a = type;
        b = language;
    }
}
