/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), with the members the app uses.
 * An ID3 PRIV frame: its owner.
 */
package com.google.android.exoplayer.metadata;

public final class PrivMetadata {

    public final String owner;

    public PrivMetadata(String owner) {
        this.owner = owner;
    }
}
