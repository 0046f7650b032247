/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), with the members the app uses.
 * An ID3 GEOB frame: its MIME type, file name and description.
 */
package com.google.android.exoplayer.metadata;

public final class GeobMetadata {

    public final String mimeType;
    public final String filename;
    public final String description;

    public GeobMetadata(String mimeType, String filename, String description) {
        this.mimeType = mimeType;
        this.filename = filename;
        this.description = description;
    }
}
