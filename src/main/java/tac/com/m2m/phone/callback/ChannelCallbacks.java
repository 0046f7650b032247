/*
 * Callback contract signalling that a channel is ready, with no arguments.
 */
package tac.com.m2m.phone.callback;

public interface ChannelCallbacks {
    void onChannelReady();
}
