/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), with the members the app uses.
 * An ID3 TXXX frame: its description and value.
 */
package com.google.android.exoplayer.metadata;

public final class TxxxMetadata {

    public final String description;
    public final String value;

    public TxxxMetadata(String description, String value) {
        this.description = description;
        this.value = value;
    }
}
