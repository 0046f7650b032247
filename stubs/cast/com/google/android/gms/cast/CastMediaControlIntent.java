/*
 * Stand-in for Google Play services' cast library (play-services-cast is not served by Maven
 * Central). Names the media route category of a cast receiver app.
 */
package com.google.android.gms.cast;

public final class CastMediaControlIntent {

    public static String categoryForCast(String applicationId) {
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }
}
