/*
 * Holds socket activation state shared with its SocketEventListener: the pending flag, the socket
 * id the listener stores, and the SocketManager it notifies.
 */
package tac.com.m2m.controller;

import io.socket.emitter.Emitter;
import tac.com.m2m.socket.SocketManager;

public class SocketHolder {

    public static final String TAG = SocketHolder.class.getName();

    SocketManager callback;

    String socketId;

    /**
     * The listener acts only while this is true, and clears it after the first event.
     */
    public boolean connecting = false;

    public Emitter.Listener listener = new SocketEventListener(this);

    public SocketHolder(SocketManager callback) {
        this.callback = callback;
    }

    public String getSocketId() {
        return socketId;
    }
}
