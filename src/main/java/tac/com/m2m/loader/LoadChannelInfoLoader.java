/*
 * Looks up one channel by id in the channel table on a background thread and builds it with the
 * programs on now and next.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.model.ChannelInfo;

/**
 * The channel whose id is the "channel_id" argument, or null when the user has no such channel.
 */
public class LoadChannelInfoLoader extends AsyncTaskLoader<ChannelInfo> implements ArgumentsAware {

    private int channelId;

    public LoadChannelInfoLoader(Context context) {
        super(context);
    }

    @Override
    public void setArguments(Bundle args) {
        // The id arrives as a string and must parse as an integer, or a NumberFormatException is
        // thrown while the loader is being created.
        channelId = Integer.parseInt(args.getString("channel_id"));
    }

    @Override
    protected void onStartLoading() {
        // Nothing is cached, so every start queries again.
        forceLoad();
    }

    @Override
    public ChannelInfo loadInBackground() {
        Cursor cursor = getContext().getContentResolver().query(ChannelInfoTable.getUriForId(channelId), null, null, null, null);
        ChannelInfo channel = cursor.moveToFirst() ? LoaderChannelsFromDb.readChannel(getContext(), cursor) : null;
        cursor.close();
        return channel;
    }
}
