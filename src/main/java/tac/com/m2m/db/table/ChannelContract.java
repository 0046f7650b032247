/*
 * Declares the selectserver table of one integer column, value, under the provider URI in
 * CONTENT_URI; createTable leaves an existing table as it is.
 */
package tac.com.m2m.db.table;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import tac.com.m2m.db.TableDefinition;

/**
 * The server selection: the first column of its first row is 1 when the dev servers are used.
 */
public class ChannelContract extends TableDefinition {

    public static final Uri CONTENT_URI = Uri.parse("content://com.tac.m2m/selectserver");

    public ChannelContract() {
        super("selectserver");
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }

    @Override
    public void createTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists selectserver(value integer)");
    }
}
