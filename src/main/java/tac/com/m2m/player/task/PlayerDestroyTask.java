/*
 * As a Runnable it can be posted to a ChannelUpdater. Once it has run, the player must not be used
 * again.
 */
package tac.com.m2m.player.task;

import android.media.MediaPlayer;

/**
 * Frees a player for good.
 */
public class PlayerDestroyTask implements Runnable {

    private final MediaPlayer player;

    public PlayerDestroyTask(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.release();
    }
}
