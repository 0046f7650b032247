/*
 * ChannelPlayer passes rotation 0 and pixel ratio 1 to onVideoSizeChanged, and its current
 * playWhenReady with every state.
 */
package tac.com.m2m.player.exo;

/**
 * Told of a player's state, 1 to 5: idle, preparing, buffering, ready, ended; and of the size of
 * its picture.
 */
public interface PlayerStateListener {

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
}
