/*
 * Stand-in for the support library's media router (mediarouter-v7 is not served by Maven
 * Central). Its routes are the presentation displays of the device, each naming its display in
 * its extras as a cast device does; selecting one, or leaving it, tells the callbacks added.
 */
package android.support.v7.media;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.view.Display;

import com.google.android.gms.cast.CastDevice;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouter {

    public static final int CALLBACK_FLAG_PERFORM_ACTIVE_SCAN = 1;

    private static MediaRouter instance;

    private final Context context;
    private final List<Callback> callbacks = new ArrayList<>();
    private RouteInfo selected;

    private MediaRouter(Context context) {
        this.context = context;
    }

    public static MediaRouter getInstance(Context context) {
        if (instance == null) {
            instance = new MediaRouter(context.getApplicationContext());
        }
        return instance;
    }

    public void addCallback(MediaRouteSelector selector, Callback callback, int flags) {
        // A callback added twice is kept once, and the selector and flags are dropped; the support
        // library's router updates them for a callback already added.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    /** A route for each presentation display there is now. */
    public List<RouteInfo> getRoutes() {
        List<RouteInfo> routes = new ArrayList<>();
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        for (Display display : displays.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION)) {
            routes.add(new RouteInfo(display));
        }
        return routes;
    }

    /**
     * Null while nothing is selected; the support library's router never returns null here, as its
     * default route counts as selected.
     */
    public RouteInfo getSelectedRoute() {
        return selected;
    }

    public void selectRoute(RouteInfo route) {
        unselect();
        selected = route;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onRouteSelected(this, route);
        }
    }

    public void unselect() {
        RouteInfo route = selected;
        selected = null;
        if (route != null) {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onRouteUnselected(this, route);
            }
        }
    }

    public static class RouteInfo {

        private final String name;
        private final Bundle extras = new Bundle();

        RouteInfo(Display display) {
            name = display.getName();
            extras.putInt(CastDevice.EXTRA_DISPLAY_ID, display.getDisplayId());
        }

        public String getName() {
            return name;
        }

        public Bundle getExtras() {
            return extras;
        }
    }

    public abstract static class Callback {

        public void onRouteSelected(MediaRouter router, RouteInfo route) {
        }

        public void onRouteUnselected(MediaRouter router, RouteInfo route) {
        }
    }
}
