/*
 * The position is MediaPlayer's getCurrentPosition once the seek finishes, in milliseconds.
 */
package tac.com.m2m.player.exo;

/**
 * Told where playback stands after a seek.
 */
public interface PlayerTimelineListener {

    void onSeekComplete(long positionMs);
}
