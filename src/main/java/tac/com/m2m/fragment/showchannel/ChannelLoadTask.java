/*
 * Hands a channel to a FullScreenTvFragment once an AsyncTask completes. The background step
 * returns at once, and onPostExecute, which AsyncTask runs on the main thread, calls setChannel on
 * the fragment. detach clears the fragment reference, so a task that finishes after that delivers
 * nothing.
 */
package tac.com.m2m.fragment.showchannel;

import android.os.AsyncTask;
import android.util.Log;

import tac.com.m2m.controller.DefaultChannelController;
import tac.com.m2m.model.ChannelInfo;

/**
 * Hands the channel to the fragment after execution unless the fragment was detached.
 */
class ChannelLoadTask extends AsyncTask<Void, Void, Void> {

    private DefaultChannelController controller;
    private ChannelInfo channelInfo;
    private FullScreenTvFragment fragment;


    public ChannelLoadTask(DefaultChannelController controller, ChannelInfo channelInfo, FullScreenTvFragment fragment) {
        this.controller = controller;
        this.channelInfo = channelInfo;
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Void data) {
        super.onPostExecute(data);
        Log.d("playWhenReady", "MyTask onPostExecute" + channelInfo.getName());
        if (fragment != null) {
            // Locks the same monitor that FullScreenTvFragment.onDetach holds while calling
            // detach, so delivery and detaching do not interleave.
            synchronized (fragment) {
                if (fragment != null) {
                    fragment.setChannel(channelInfo);
                }
            }
        }
    }

    void detach() {
        fragment = null;
    }
}
