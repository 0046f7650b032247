/*
 * One-method hook through which a failed video view passes the retry tap to its owner.
 */
package tac.com.m2m.ijkplayer.media;

/**
 * Told when the stream of an IjkVideoView fails: the user's next try is due.
 */
public interface VideoViewCallback {

    void onPlaybackClicked();
}
