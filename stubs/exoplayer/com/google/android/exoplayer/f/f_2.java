/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * An ID3 PRIV frame: a, its owner.
 */
package com.google.android.exoplayer.f;

public final class f_2 {

    public final String a;

    public f_2(String owner) {
        a = owner;
    }
}
