/*
 * Defines the most_watched SQLite table and the content URI it is reached by. Each row holds an
 * autoincrement id, a channel_id and a position.
 */
package tac.com.m2m.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import tac.com.m2m.db.TableDefinition;

/**
 * The channels watched most, in the order of their position.
 */
public class MostWatchedTable extends TableDefinition {

    public static final Uri CONTENT_URI = Uri.parse("content://com.tac.m2m/most_watched");

    public MostWatchedTable() {
        this("most_watched");
    }

    /**
     * Package-private so that a subclass in this package can reuse the same columns under another
     * table name.
     */
    MostWatchedTable(String name) {
        super(name);
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + tableName + "(" + BaseColumns._ID
                + " integer primary key autoincrement, channel_id integer, position integer)");
    }
}
