/*
 * Sets up Cast route discovery for a MediaRouteButton and passes connection changes on to a
 * listener. setup must run before addCallback, removeCallback or onSaveState, because it creates
 * the router, the selector and the MediaRouteManager that those methods use. The controller hands
 * itself to the MediaRouteManager as a FullScreenCallback. onConnectionChanged records the
 * connection flag and forwards it to the current listener. broadcastChange sends an event bundle
 * inside the app under the change_channel action.
 */
package tac.com.m2m.controller;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.media.MediaRouteSelector;
import android.support.v7.media.MediaRouter;

import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.M2MAppImpl;
import tac.com.m2m.listener.FullScreenCallback;
import tac.com.m2m.callback.MediaRouteManager;

public class CastController implements FullScreenCallback {


    /**
     * Seeded in setup from whether a remote display service instance exists, then updated by
     * onConnectionChanged.
     */
    private boolean connected = false;
    private MediaRouter router;
    private MediaRouteSelector routeSelector;
    private MediaRouteManager mediaRouteManager;
    private FullScreenCallback listener;

    public void setup(MediaRouteButton button, FragmentActivity activity, FullScreenCallback listener) {
        connected = isCasting();
        router = MediaRouter.getInstance(M2MAppImpl.getContext());

        // Discovery is limited to routes that support the Cast category for the given receiver
        // application ID.
        routeSelector = new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast("YOUR_CAST_APP_ID"))
                .build();

        button.setRouteSelector(routeSelector);
        mediaRouteManager = new MediaRouteManager(activity, AccountApplication.getContext(), this);
        this.listener = listener;
    }

    /**
     * Asks the router to scan actively for matching routes; pair each call with removeCallback.
     */
    public void addCallback() {
        router.addCallback(routeSelector, mediaRouteManager, MediaRouter.CALLBACK_FLAG_PERFORM_ACTIVE_SCAN);
    }

    public void removeCallback() {
        router.removeCallback(mediaRouteManager);
    }

    @Override
    public void onConnectionChanged(boolean isConnected) {
        connected = isConnected;
        // The listener may be null, and setListener can replace it at any time.
        if (listener != null) {
            listener.onConnectionChanged(isConnected);
        }
    }

    public void onSaveState(Bundle outState) {
        mediaRouteManager.onSaveState(outState);
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * True while CastRemoteDisplayLocalService has a running instance, independent of this
     * controller's connected flag.
     */
    public static boolean isCasting() {
        return CastRemoteDisplayLocalService.getInstance() != null;
    }

    public void setListener(FullScreenCallback listener) {
        this.listener = listener;
    }

    public void broadcastChange(Bundle event) {
        Intent intent = new Intent();
        intent.setAction("change_channel");
        intent.putExtras(event);
        // Sent through LocalBroadcastManager, so only receivers inside this app process get it.
        LocalBroadcastManager.getInstance(AccountApplication.getContext()).sendBroadcast(intent);
    }
}
