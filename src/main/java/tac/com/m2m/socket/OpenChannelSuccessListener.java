package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class OpenChannelSuccessListener implements b_2 {
    final SocketManager socketManager;

    OpenChannelSuccessListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i("Source", "openChannelSuccess received");
        // Expects at least one argument. Its string form is parsed as JSON by handleOpenChannel.
        socketManager.handleOpenChannel(args[0].toString());
    }
}
