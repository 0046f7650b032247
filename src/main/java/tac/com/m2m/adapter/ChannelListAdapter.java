/*
 * Keeps the channels in one list that its ArrayAdapter base shows too, so the list is changed in
 * place and the base is told afterwards. Positions index that list directly.
 */
package tac.com.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.model.ChannelInfo;

/**
 * The channel names of the side list of the player.
 */
public class ChannelListAdapter extends BaseListAdapter {

    private final List<ChannelInfo> channels;

    public ChannelListAdapter(Context context) {
        this(context, new ArrayList<ChannelInfo>());
    }

    /**
     * Sharing the one list is why updateChannels edits it rather than assigning a new one.
     */
    private ChannelListAdapter(Context context, List<ChannelInfo> channels) {
        super(context, channels);
        this.channels = channels;
    }

    public void updateChannels(List<ChannelInfo> newChannels) {
        // Passing this adapter's own list would leave it empty, since clear runs before addAll.
        channels.clear();
        channels.addAll(newChannels);
        notifyDataSetChanged();
    }

    public ChannelInfo getChannelAt(int position) {
        return channels.get(position);
    }

    /** The position of the channel with the id, or -1. */
    public int getPositionById(int channelId) {
        // Linear scan; with duplicate ids the first position wins.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getId() == channelId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because simple_list_item_activated_1 is a bare TextView.
        TextView view = (TextView) (convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        view.setText(getChannelAt(position).getName());
        return view;
    }
}
