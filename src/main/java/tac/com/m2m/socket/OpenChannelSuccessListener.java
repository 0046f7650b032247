/*
 * Handles openChannelSuccess by passing the first argument's text to handleOpenChannel, which
 * parses the channel and starts playback when it has a link.
 */
package tac.com.m2m.socket;

import android.util.Log;

import io.socket.emitter.Emitter;

class OpenChannelSuccessListener implements Emitter.Listener {
    final SocketManager socketManager;

    OpenChannelSuccessListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void call(Object... args) {
        Log.i("Source", "openChannelSuccess received");
        socketManager.handleOpenChannel(args[0].toString());
    }
}
