/*
 * Formats epoch milliseconds as 24-hour time in the device's time zone; a new formatter per call
 * means no SimpleDateFormat is shared between threads.
 */
package tac.com.m2m.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of day as the guide shows them.
 */
public class TimeFormatter {

    /** e.g. "20:30". */
    public static String format(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
