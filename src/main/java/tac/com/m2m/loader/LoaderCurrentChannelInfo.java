/*
 * Loads again whenever the guide table changes, so a page that shows one channel gets fresh now
 * and next entries.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.model.ChannelInfo;

/**
 * For the channel of the "channel" argument: the channel, the program on now and the next one
 * (either may be null).
 */
public class LoaderCurrentChannelInfo extends GeneralListLoader<Object> implements ArgumentsAware {

    private ChannelInfo channel;

    public LoaderCurrentChannelInfo(Context context) {
        super(context);
        observe(ChannelTvGuideTable.CONTENT_URI);
    }

    @Override
    public void setArguments(Bundle args) {
        channel = args.getParcelable("channel");
    }

    @Override
    public List<Object> loadInBackground() {
        List<Object> result = new ArrayList<>();
        // The channel is not read again from the database, so its own titles stay as passed in,
        // and only the two program slots are fresh.
        result.add(channel);
        result.addAll(LoaderChannelsFromDb.nowAndNext(getContext(), channel));
        return result;
    }
}
