package tac.com.m2m.controller;

import java.util.Timer;

public class ReconnectTimer {

    public void reset() {
        state = ConnectionState.NONE;
    }

    protected ConnectionState state = ConnectionState.NONE;

    private Timer timer;

    int channelId;

    /**
     * delay is in seconds. 3600 fires at 3570, 20 fires at 10 and 1 fires at 0. Zero schedules
     * nothing but still cancels a pending timer.
     */
    public void schedule(int delay, int channelId) {
        // ReconnectTask asks a new token for this channel.
        this.channelId = channelId;
        cancel();
        if (delay != 0) {
            // fire 30 seconds early, or halfway for short periods
            if (delay > 30) {
                delay -= 30;
            } else {
                delay /= 2;
            }
            timer = new Timer();
            timer.schedule(new ReconnectTask(this), delay*1000);
        }
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isWaiting() {
        return ConnectionState.NONE == state || ConnectionState.WAIT_TOKEN == state;
    }

    public boolean isIdle() {
        return ConnectionState.NONE == state;
    }

    /** No renewal is awaited, so a token that comes now is a first one. */
    public boolean isActive() {
        return isIdle();
    }

    /** A token came: the renewal waiting for it is dropped, and the token's lifetime schedules the next. */
    public void onTokenReceived() {
        cancel();
    }

    /** Nothing is renewed any more. */
    public void release() {
        cancel();
    }

}
