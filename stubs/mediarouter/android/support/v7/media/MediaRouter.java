/*
 * Stand-in for the support library's media router (mediarouter-v7 is not served by Maven
 * Central). With no cast device to discover on this machine, no route is ever found, so no
 * callback of the app is ever called and none is kept.
 */
package android.support.v7.media;

import android.content.Context;

public final class MediaRouter {

    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;

    private static MediaRouter instance;

    private MediaRouter() {
    }

    public static MediaRouter getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouter();
        }
        return instance;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
    }

    public void removeCallback(Callback callback) {
    }

    public static class RouteInfo {
    }

    public abstract static class Callback {

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }
}
