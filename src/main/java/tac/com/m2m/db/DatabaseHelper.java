/*
 * Version 1 of m2m.db; onCreate builds whatever tables SQLiteContentProvider.tables holds, so that
 * map must be filled before the database is first opened.
 */
package tac.com.m2m.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's database, creating every table that the content provider serves.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "m2m.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (TableDefinition table : SQLiteContentProvider.tables.values()) {
            table.createTable(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops nothing; it only reruns onCreate on the existing database.
        onCreate(db);
    }
}
