/*
 * On every navigation result it ignores the event id and data and starts loader 1, which reads
 * channels from the database. The results go to a LiveTVChannelsLoaderCallback, which fills the
 * now-on-TV adapter.
 */
package tac.com.m2m.phone.fragment;

import android.content.Intent;

import tac.com.m2m.loader.LoaderChannelsFromDb;
import tac.com.m2m.loader.LoaderHelper;
import tac.com.m2m.navigation.NavigationActionListener;

class LiveTVChannelsListener implements NavigationActionListener {

    final LiveTVFragment fragment;

    LiveTVChannelsListener(LiveTVFragment f) {
        fragment = f;
    }

    @Override
    public void onResult(String eventId, Intent data) {
        LoaderHelper.startLoader(fragment, 1, LoaderChannelsFromDb.class,
                new LiveTVChannelsLoaderCallback(LiveTVChannelsListener.this), null);
    }
}
