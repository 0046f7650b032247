/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * An ID3 TXXX frame: a, its description, and b, its value.
 */
package com.google.android.exoplayer.f;

public final class g {

    public final String a;
    public final String b;

    public g(String description, String value) {
        a = description;
        b = value;
    }
}
