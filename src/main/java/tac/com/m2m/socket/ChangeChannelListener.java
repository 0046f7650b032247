/*
 * Starts playback for a channel pushed by the changeChannel event: the first argument's text is
 * parsed by handleOpenChannel, the same path openChannelSuccess takes.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class ChangeChannelListener implements Emitter.Listener {
    final SocketManager socketManager;

    ChangeChannelListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "onChangeChannel received: " + args[0]);
        socketManager.handleOpenChannel(args[0].toString());
    }
}
