/*
 * Loads every channel sorted by number and fills each with the titles on now and next from the
 * guide table. The static helpers are shared with the other channel and guide loaders.
 */
package tac.com.m2m.loader;

import android.content.Context;
import android.database.Cursor;

import com.tac.m2m.R;

import java.util.ArrayList;
import java.util.List;

import tac.com.m2m.db.ChannelInfoTable;
import tac.com.m2m.db.table.ChannelTvGuideTable;
import tac.com.m2m.model.ChannelInfo;
import tac.com.m2m.model.Program;

/**
 * The user's channels in the order of their number, each with what is on now and next.
 */
public class LoaderChannelsFromDb extends GeneralListLoader<ChannelInfo> {

    public LoaderChannelsFromDb(Context context) {
        super(context);
        // Also watches the guide, so program titles refresh when a new guide is stored.
        observe(ChannelInfoTable.CONTENT_URI, ChannelTvGuideTable.CONTENT_URI);
    }

    @Override
    public List<ChannelInfo> loadInBackground() {
        List<ChannelInfo> channels = new ArrayList<>();
        Cursor cursor = getContext().getContentResolver().query(ChannelInfoTable.CONTENT_URI, null, null, null, "number ASC");
        while (cursor.moveToNext()) {
            channels.add(readChannel(getContext(), cursor));
        }
        cursor.close();
        return channels;
    }

    /** The channel of the cursor's row, with the programs on now and next. */
    static ChannelInfo readChannel(Context context, Cursor cursor) {
        ChannelInfo channel = new ChannelInfo(cursor.getInt(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("name")),
                cursor.getString(cursor.getColumnIndex("url")),
                cursor.getString(cursor.getColumnIndex("description")),
                cursor.getString(cursor.getColumnIndex("next")),
                cursor.getString(cursor.getColumnIndex("logo")));
        // nowAndNext always returns exactly two slots, so the two gets below never go out of
        // range. A missing next program gives a start of 0.
        List<Program> programs = nowAndNext(context, channel);
        Program now = programs.get(0);
        Program next = programs.get(1);
        channel.setPrograms(now == null ? null : now.getTitle(), next == null ? null : next.getTitle(),
                next == null ? 0 : next.getStartMillis());
        return channel;
    }

    /** The program on now and the next one; either may be null. */
    static List<Program> nowAndNext(Context context, ChannelInfo channel) {
        // One timestamp serves both the query and the check below, so both judge against the same
        // instant.
        long time = System.currentTimeMillis();
        String now = String.valueOf(time);
        // The selection is a string resource that takes the channel id and then the current time
        // three times, and rows come back sorted by start.
        Cursor guide = context.getContentResolver().query(ChannelTvGuideTable.CONTENT_URI, null,
                context.getString(R.string.query_where_tv_guide_data_for_one_channel),
                new String[]{String.valueOf(channel.getId()), now, now, now}, "start ASC");
        List<Program> programs = new ArrayList<>();
        // At most two rows are taken, and if fewer exist, the padding loop below fills the
        // remaining slots with null.
        while (programs.size() < 2 && guide.moveToNext()) {
            Program program = readProgram(guide, channel.getName());
            // If the first row starts in the future, nothing is on now, so slot 0 is null and that
            // row becomes the next one. For example, at 20:10 with rows starting at 20:30 and
            // 21:00, the result is [null, the 20:30 program].
            if (programs.isEmpty() && program.getStartMillis() > time) {
                programs.add(null);
            }
            programs.add(program);
        }
        guide.close();
        while (programs.size() < 2) {
            programs.add(null);
        }
        return programs;
    }

    /**
     * Builds a Program from a guide row, taking the channel name from the caller rather than from
     * the row.
     */
    static Program readProgram(Cursor guide, String channelName) {
        return new Program(guide.getInt(guide.getColumnIndex("channel_id")), channelName,
                guide.getString(guide.getColumnIndex("title")),
                guide.getString(guide.getColumnIndex("description")),
                guide.getString(guide.getColumnIndex("image")),
                guide.getLong(guide.getColumnIndex("start")),
                guide.getLong(guide.getColumnIndex("stop")));
    }
}
