/*
 * Runnable holding one MediaPlayer; run resets it to the idle state, after which it needs a new
 * data source and prepare before it plays again.
 */
package tac.com.m2m.player.task.release;

import android.media.MediaPlayer;

/**
 * Stops a player and lets go of its stream; the player can open another one.
 */
public class PlayerReleaseTask implements Runnable {

    private final MediaPlayer player;

    public PlayerReleaseTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.reset();
    }
}
