/*
 * Stand-in for ExoPlayer r1.x (not served by Maven Central), under the names the app uses.
 * The request headers that every stream request of the process carries.
 */
package com.google.android.exoplayer.i;

import java.util.Map;
import java.util.Set;

public final class o {

    public static Set<Map.Entry<String, String>> a;
}
