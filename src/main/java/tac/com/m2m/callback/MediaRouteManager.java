package tac.com.m2m.callback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.media.MediaRouter;

import tac.com.m2m.listener.FullScreenCallback;

/**
 * Follows the cast route the user picks: while one is selected the screen is told it casts.
 */
public class MediaRouteManager extends MediaRouter.Callback {

    private final FullScreenCallback callback;
    private boolean selected;

    public MediaRouteManager(FragmentActivity activity, Context context, FullScreenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
        selected = true;
        callback.onConnectionChanged(true);
    }

    @Override
    public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route) {
        selected = false;
        callback.onConnectionChanged(false);
    }

    public void onSaveState(Bundle state) {
        state.putBoolean("cast_route_selected", selected);
    }
}
