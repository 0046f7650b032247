/*
 * Builds a grid of programs with one query for the channels and then one guide query per channel
 * filtered by its id, so row i belongs to the i-th channel by number.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.model.Program;

/**
 * The guide: for each channel, in the order of their number, its programs in the order of their
 * start.
 */
public class LoaderTvGuideData extends GeneralListLoader<List<Program>> {

    public LoaderTvGuideData(Context context) {
        super(context);
        // Watching both tables reloads the grid when either the channels or the guide change.
        observe(ChannelInfoTable.CONTENT_URI, ChannelTvGuideTable.CONTENT_URI);
    }

    @Override
    public List<List<Program>> loadInBackground() {
        List<List<Program>> guide = new ArrayList<>();
        Cursor channels = getContext().getContentResolver().query(ChannelInfoTable.CONTENT_URI, null, null, null, "number ASC");
        while (channels.moveToNext()) {
            String name = channels.getString(channels.getColumnIndex("name"));
            Cursor programs = getContext().getContentResolver().query(ChannelTvGuideTable.CONTENT_URI, null, "channel_id = ?",
                    new String[]{channels.getString(channels.getColumnIndex("_id"))}, "start ASC");
            List<Program> row = new ArrayList<>();
            while (programs.moveToNext()) {
                row.add(LoaderChannelsFromDb.readProgram(programs, name));
            }
            programs.close();
            // A channel with no programs still adds an empty row, which keeps rows aligned with
            // channels.
            guide.add(row);
        }
        channels.close();
        return guide;
    }
}
