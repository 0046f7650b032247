/*
 * Socket listener that, on each event, logs it, has SocketManager request the user's channels
 * again and then sends a local "refetching" broadcast through SocketManager's context.
 */
package tac.com.m2m.socket;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import io.socket.emitter.Emitter;

/**
 * The user's account changed, for example after a purchase: the channel list is fetched again and
 * the screens are told to reload.
 */
class UserInfoChangedListener implements Emitter.Listener {
    final SocketManager socketManager;

    UserInfoChangedListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "userInfoChanged received");
        socketManager.requestUserChannels();
        // LocalBroadcastManager reaches only receivers registered with it in this process and
        // delivers on the main thread, so sending from the socket's thread is allowed.
        LocalBroadcastManager.getInstance(socketManager.context).sendBroadcast(new Intent("refetching"));
    }
}
