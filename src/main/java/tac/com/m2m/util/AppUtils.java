/*
 * Builds the device's display name from the Build fields.
 */
package tac.com.m2m.util;

import android.os.Build;

/**
 * Facts about the device the app runs on.
 */
public class AppUtils {

    /** The name the device shows to the user's other devices, e.g. "Google Pixel 8". */
    public static String getAppName() {
        String model = Build.MODEL;
        // The check is case-sensitive: manufacturer "samsung" with model "SM-G960F" gives "samsung
        // SM-G960F", while a model already starting with the manufacturer is used alone.
        return model.startsWith(Build.MANUFACTURER) ? model : Build.MANUFACTURER + " " + model;
    }
}
