/*
 * Click handler that binds one Category to a ChannelActionListener at construction and, on every
 * click of its view, reports that same Category as the selected channel.
 */
package tac.com.m2m.phone.click;

import android.view.View;

import tac.com.m2m.model.Category;
import tac.com.m2m.phone.channelaction.ChannelActionListener;

public class ChannelClickListener implements View.OnClickListener {
    private Category channel;
    private ChannelActionListener listener;

    public ChannelClickListener(Category channel, ChannelActionListener listener) {
        this.channel = channel;
        this.listener = listener;
    }

    @Override public void onClick(View v) {
        listener.onChannelSelected(channel);
    }
}
