package tac.com.m2m.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import java.util.List;

import tac.com.m2m.model.ChannelInfo;

/**
 * A list adapter over the list a subclass keeps: clear and addChannels change that same list.
 */
public abstract class BaseListAdapter extends ArrayAdapter<Object> {

    protected LayoutInflater inflater;

    @SuppressWarnings("unchecked")
    public BaseListAdapter(Context context, List objects) {
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
    }

    public void addChannels(List<ChannelInfo> channels) {
        addAll(channels);
    }
}
