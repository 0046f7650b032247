/*
 * Stand-in for Google Play services' cast library (play-services-cast is not served by Maven
 * Central). What the app shows on the cast device: a presentation on its display.
 */
package com.google.android.gms.cast;

import android.app.Presentation;
import android.content.Context;
import android.view.Display;

public class CastPresentation extends Presentation {

    public CastPresentation(Context context, Display display) {
        super(context, display);
    }
}
