package tac.com.m2m.socket;

import android.util.Log;

import b.b.c.b_2;

class ChangeChannelListener implements b_2 {
    final SocketManager socketManager;

    ChangeChannelListener(SocketManager socketManager) {
        this.socketManager = socketManager;
    }

    @Override
    public void a(Object... args) {
        Log.i("Source", "onChangeChannel received: " + args[0]);
        // Handled exactly like openChannelSuccess, so the channel starts here with the sender's
        // name when it came from another device.
        socketManager.handleOpenChannel(args[0].toString());
    }
}
