/*
 * Gives the recommended table the same columns and createTable as most_watched, with its own
 * content URI so that queries reach this table.
 */
package tac.com.m2m.db.table;

import android.net.Uri;

/**
 * The channels recommended to the user; the same columns as the most watched ones.
 */
public class RecommendedTable extends MostWatchedTable {

    public static final Uri CONTENT_URI = Uri.parse("content://com.tac.m2m/recommended");

    public RecommendedTable() {
        super("recommended");
    }

    @Override
    public Uri getContentUri() {
        return CONTENT_URI;
    }
}
