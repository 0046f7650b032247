/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * An ID3 GEOB frame: a, its MIME type, b, its file name, and c, its description.
 */
package com.google.android.exoplayer.f;

public final class a_2 {

    public final String a;
    public final String b;
    public final String c;

    public a_2(String mimeType, String filename, String description) {
        a = mimeType;
        b = filename;
        c = description;
    }
}
