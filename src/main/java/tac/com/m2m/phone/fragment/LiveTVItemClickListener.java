/*
 * Item click handler for the recommended list. It takes the channel at the clicked position from
 * the fragment's recommended adapter and opens it by id through the socket manager.
 */
package tac.com.m2m.phone.fragment;

import android.view.View;
import android.widget.AdapterView;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.model.ChannelInfo;

class LiveTVItemClickListener implements AdapterView.OnItemClickListener {

    final LiveTVFragment fragment;

    LiveTVItemClickListener(LiveTVFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ChannelInfo channel = fragment.recomendedAdapter.getChannel(position);
        AccountApplication.getSocketManager().openChannel(channel.getId());
    }
}
