/*
 * Listener contract through which a chosen Category is reported as the selected channel.
 */
package tac.com.m2m.phone.channelaction;

import tac.com.m2m.model.Category;

public interface ChannelActionListener {
    public void onChannelSelected(Category channel);
}
