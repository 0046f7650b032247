/*
 * ChannelPlayer calls it with the IOException from opening the stream, after the source's
 * onLoadError.
 */
package tac.com.m2m.player.exo;

/**
 * Told when a player cannot open its stream.
 */
public interface PlayerErrorListener {

    void onPlayerError(Exception e);
}
