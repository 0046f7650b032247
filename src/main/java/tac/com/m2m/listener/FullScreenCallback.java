/*
 * One hook that carries the cast connection state to a full-screen player.
 */
package tac.com.m2m.listener;

/**
 * Told when a cast session starts or ends: while casting, the channel plays on the TV.
 */
public interface FullScreenCallback {

    void onConnectionChanged(boolean connected);
}
