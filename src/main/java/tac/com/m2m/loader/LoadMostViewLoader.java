/*
 * Reads an ordered list of channel ids from a ranking table and resolves each one through the
 * channel table. The package-private constructor lets a subclass point it at another ranking
 * table.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.db.table.MostWatchedTable;

/**
 * The channels watched most, in order, as ChannelInfo. Channels the user no longer has are left
 * out.
 */
public class LoadMostViewLoader extends GeneralListLoader<Object> {

    private final Uri table;

    public LoadMostViewLoader(Context context) {
        this(context, MostWatchedTable.CONTENT_URI);
    }

    LoadMostViewLoader(Context context, Uri table) {
        super(context);
        this.table = table;
        // Watches the ranking, the channels and the guide, since every entry carries its now and
        // next program titles.
        observe(table, ChannelInfoTable.CONTENT_URI, ChannelTvGuideTable.CONTENT_URI);
    }

    @Override
    public List<Object> loadInBackground() {
        List<Object> channels = new ArrayList<>();
        Cursor rows = getContext().getContentResolver().query(table, null, null, null, "position ASC");
        while (rows.moveToNext()) {
            Cursor channel = getContext().getContentResolver().query(
                    ChannelInfoTable.getUriForId(rows.getInt(rows.getColumnIndex("channel_id"))), null, null, null, null);
            // An empty lookup adds nothing and leaves no gap, so positions in the result need not
            // match positions in the ranking table.
            if (channel.moveToFirst()) {
                channels.add(LoaderChannelsFromDb.readChannel(getContext(), channel));
            }
            channel.close();
        }
        rows.close();
        return channels;
    }
}
