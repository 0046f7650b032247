/*
 * A MediaRouter callback that ties the cast presentation to route selection: on select it starts
 * PresentationService for the device in the route's extras, on unselect it stops it, and in both
 * cases it tells the FullScreenCallback afterwards. The selected flag mirrors the last event, so a
 * screen can save it with onSaveState.
 */
package tac.com.m2m.callback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import tac.com.m2m.listener.FullScreenCallback;
import tac.com.m2m.service.PresentationService;

/**
 * Follows the cast route the user picks: selecting one starts PresentationService on its device
 * and tells the screen it casts; leaving it stops the service.
 */
public class MediaRouteManager extends MediaRouter.Callback {

    private final Context context;
    private final FullScreenCallback callback;
    /**
     * true from onRouteSelected until onRouteUnselected; only onSaveState reads it.
     */
    private boolean selected;

    public MediaRouteManager(FragmentActivity activity, Context context, FullScreenCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
        selected = true;
        // The service starts before the screen hears of the connection.
        CastRemoteDisplayLocalService.startService(context, PresentationService.class, "YOUR_CAST_APP_ID",
                CastDevice.getFromBundle(route.getExtras()));
        callback.onConnectionChanged(true);
    }

    @Override
    public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
        selected = false;
        CastRemoteDisplayLocalService.stopService();
        callback.onConnectionChanged(false);
    }

    public void onSaveState(Bundle state) {
        // Stored under cast_route_selected in the given bundle.
        state.putBoolean("cast_route_selected", selected);
    }
}
