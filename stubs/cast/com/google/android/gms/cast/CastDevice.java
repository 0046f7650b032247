/*
 * Stand-in for Google Play services' cast library (play-services-cast is not served by Maven
 * Central). A cast device: on this machine, a presentation display of the device, which the media
 * router stand-in names in the extras of its route.
 */
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {

    /** The extra of a route that names its display. */
    public static final String EXTRA_DISPLAY_ID = "com.google.android.gms.cast.EXTRA_DISPLAY_ID";

    final int displayId;

    private CastDevice(int displayId) {
        this.displayId = displayId;
    }

    /** The device of a route's extras, or null when they name none. */
    public static CastDevice getFromBundle(Bundle extras) {
        return extras != null && extras.containsKey(EXTRA_DISPLAY_ID) ? new CastDevice(extras.getInt(EXTRA_DISPLAY_ID)) : null;
    }
}
