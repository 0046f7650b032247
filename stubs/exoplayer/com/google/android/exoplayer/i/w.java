/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * A stream request answered with an HTTP error status, b.
 */
package com.google.android.exoplayer.i;

import java.io.IOException;

public class w extends IOException {

    public final int b;

    public w(int responseCode) {
        super("Response code: " + responseCode);
        b = responseCode;
    }
}
