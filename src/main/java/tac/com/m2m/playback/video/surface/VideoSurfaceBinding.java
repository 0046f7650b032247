/*
 * As a Runnable it can be posted to run later. Each time it runs, it calls release(true) on the
 * view it was built with.
 */
package tac.com.m2m.playback.video.surface;

import tac.com.m2m.ijkplayer.media.IjkVideoView;

/**
 * Lets go of the player of a view whose surface is gone.
 */
public class VideoSurfaceBinding implements Runnable {

    private final IjkVideoView view;

    public VideoSurfaceBinding(IjkVideoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.release(true);
    }
}
