/*
 * ChannelPlayer calls onPlayerFailure from its completion callback, right after telling state 5.
 */
package tac.com.m2m.player.exo;

/**
 * Told when a stream that should go on stops, as a live channel's ending.
 */
public interface PlayerFailureListener {

    void onPlayerFailure();
}
