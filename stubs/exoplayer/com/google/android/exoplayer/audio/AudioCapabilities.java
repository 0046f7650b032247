/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * The audio formats and channels that the connected HDMI sink takes.
 */
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {

    public final int[] supportedEncodings;
    public final int maxChannelCount;

    public AudioCapabilities(int[] supportedEncodings, int maxChannelCount) {
        this.supportedEncodings = supportedEncodings;
        this.maxChannelCount = maxChannelCount;
    }
}
