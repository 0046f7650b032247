/*
 * Base for channel video fragments. Subclasses supply the channel id and the load, reset, release
 * and frame-capture operations. This class wraps a ReconnectTimer so token renewal can be reset,
 * scheduled by token lifetime for the current channel, or cancelled.
 */
package tac.com.m2m.fragment.showchannel;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import tac.com.m2m.controller.ReconnectTimer;
import tac.com.m2m.navigation.ContentFragment;

public abstract class ShowChannelFragment extends ContentFragment {

    /**
     * A shared flag that subclasses set and clear around playback retries, as IjkPlayerFragment
     * does.
     */
    protected boolean playerActive = false;
    /**
     * Created in initComponents; the renewal methods below need it to exist.
     */
    protected ReconnectTimer controller;

    @Override
    protected void initComponents(LayoutInflater inflater, View container, Bundle savedInstance) {
        controller = new ReconnectTimer();
    }

    public abstract int getChannelId();

    public void resetTokenRenewal() {
        controller.reset();
    }

    public void scheduleTokenRenewal(int lifetimeSeconds) {
        // For example, a lifetime of 300 for channel 7 calls schedule(300, 7).
        controller.schedule(lifetimeSeconds, getChannelId());
    }

    public void cancelTokenRenewal() {
        controller.cancel();
    }

    public abstract void loadChannelFromBundle(Bundle args);

    public abstract void resetVideo();

    public abstract void releaseVideo();

    public abstract Bitmap getVideoBitmap();
}
