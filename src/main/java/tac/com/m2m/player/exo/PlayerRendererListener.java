/*
 * ChannelPlayer passes MediaPlayer errors here with sourceId 0 and the error codes in the message.
 */
package tac.com.m2m.player.exo;

import java.io.IOException;

/**
 * Told when the stream of a playing source fails to load.
 */
public interface PlayerRendererListener {

    void onLoadError(int sourceId, IOException e);
}
