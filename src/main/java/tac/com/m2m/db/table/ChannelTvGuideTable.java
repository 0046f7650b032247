/*
 * Declares the channel_tv_guide table and its URIs; createTable leaves an existing table
 * untouched.
 */
package tac.com.m2m.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.TableDefinition;

/**
 * The TV guide: one row a program, start and stop in milliseconds.
 */
public class ChannelTvGuideTable extends TableDefinition {

    public static final Uri CONTENT_URI = Uri.parse("content://com.tac.m2m/channel_tv_guide");
    /**
     * The three-segment batch form that UriRouter.match sorts as 4, a batch for a table other than
     * channel_info.
     */
    public static final Uri SAMPLE_CONTENT_URI = Uri.parse("content://com.tac.m2m/channel_tv_guide/1/channel_tv_guide");

    public ChannelTvGuideTable() {
        super("channel_tv_guide");
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        // AUTOINCREMENT on _id means ids of deleted rows are not handed out again.
        db.execSQL("create table if not exists channel_tv_guide(" + BaseColumns._ID
                + " integer primary key autoincrement, channel_id integer, title text, description text,"
                + " image text, start integer, stop integer)");
    }
}
