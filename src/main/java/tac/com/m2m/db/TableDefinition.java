/*
 * Default table behaviour that passes each call straight to SQLiteDatabase on tableName, so a
 * subclass need only give its URI and create statement, and it overrides the rest when a table
 * behaves differently. query applies no grouping or having clause.
 */
package tac.com.m2m.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;

/**
 * One table of the content provider: how it is created and how its rows are read and written.
 */
public abstract class TableDefinition {

    protected final String tableName;

    public TableDefinition(String tableName) {
        this.tableName = tableName;
    }

    public abstract Uri getContentUri();

    public abstract void createTable(SQLiteDatabase db);

    public Cursor query(SQLiteDatabase db, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return db.query(tableName, projection, selection, selectionArgs, null, null, sortOrder);
    }

    public long insert(SQLiteDatabase db, ContentValues values) {
        // With no null column hack, an empty ContentValues makes the insert fail and return -1.
        return db.insert(tableName, null, values);
    }

    public int update(SQLiteDatabase db, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(tableName, values, selection, selectionArgs);
    }

    public int delete(SQLiteDatabase db, String selection, String[] selectionArgs) {
        return db.delete(tableName, selection, selectionArgs);
    }

    /**
     * Called after rows were inserted (code 1) or updated (code 2); a table that keeps derived
     * data refreshes it here.
     */
    public void onDataChanged(Context context, int code, Bundle extras) {
    }
}
