/*
 * Defines the channel_info SQLite table for the provider: the table name passed to the superclass,
 * a base content URI, per-id URIs, and a create-if-absent schema.
 */
package tac.com.m2m.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

public class ChannelInfoTable extends TableDefinition {

    public static final Uri CONTENT_URI = Uri.parse("content://com.tac.m2m/channel_info");
    public static final Uri SAMPLE_CONTENT_URI = Uri.parse("content://com.tac.m2m/channel_info/1/channel_info");

    public static Uri getUriForId(int id) {
        return Uri.parse(CONTENT_URI + "/" + id);
    }

    public ChannelInfoTable() {
        super("channel_info");
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    /**
     * The _ID primary key uses ON CONFLICT REPLACE, so inserting an existing id overwrites that
     * row instead of failing.
     */
    @Override
    public void createTable(SQLiteDatabase db) {
        // Create a table to hold channel info.
        db.execSQL("create table if not exists channel_info("
                + BaseColumns._ID + " integer primary key on conflict replace, " + "name" + " text, "
                + "description"  + " text, "
                + "url" + " text, " + "next" + " text, " + "number" + " integer, "+ "logo" + " text)");
    }
}
