/*
 * Puts a freshly loaded channel list into the live-TV fragment's now-on-TV adapter, reaching the
 * fragment through the listener that created this callback.
 */
package tac.com.m2m.phone.fragment;

import java.util.List;

import tac.com.m2m.loader.ChannelLoaderCallback;
import tac.com.m2m.model.ChannelInfo;

class LiveTVChannelsLoaderCallback implements ChannelLoaderCallback<List<ChannelInfo>> {

    final LiveTVChannelsListener listener;

    LiveTVChannelsLoaderCallback(LiveTVChannelsListener l) {
        listener = l;
    }

    @Override
    public void onLoadFinished(List<ChannelInfo> list) {
        // Lock on the fragment
        synchronized (listener.fragment) {
            // Setting the channels and rebinding the holders run as one step under the fragment's
            // monitor, so other code synchronized on the fragment never sees only one of them
            // done.
            listener.fragment.nowOnTvAdapter.setChannels(list);
            listener.fragment.nowOnTvAdapter.rebindHolders();
        }
    }

    @Override
    public void onLoaderReset() {
    }
}
