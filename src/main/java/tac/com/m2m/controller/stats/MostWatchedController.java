/*
 * Writes a statistics list into one table through the app's content resolver: clear deletes all
 * rows, and save inserts one row per list item with its index as position. save does not clear
 * first, so callers order the two. The package-private constructor lets RecommendedController
 * reuse both on its own table.
 */
package tac.com.m2m.controller.stats;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import java.util.List;
import java.util.Map;

import tac.com.m2m.AccountApplication;
import tac.com.m2m.db.table.MostWatchedTable;

/**
 * Stores a statistics answer of the backend, a list of {"channelId": n} in order, as the rows of
 * its table.
 */
public class MostWatchedController {

    private final Uri table;

    public MostWatchedController() {
        this(MostWatchedTable.CONTENT_URI);
    }

    MostWatchedController(Uri table) {
        this.table = table;
    }

    public void clear() {
        resolver().delete(table, null, null);
    }

    public void save(Object result) {
        // result must be a List of Maps holding a Number at channelId; anything else fails with a
        // cast or null error.
        List<?> items = (List<?>) result;
        ContentValues[] rows = new ContentValues[items.size()];
        for (int i = 0; i < rows.length; i++) {
            Map<?, ?> item = (Map<?, ?>) items.get(i);
            rows[i] = new ContentValues();
            rows[i].put("channel_id", ((Number) item.get("channelId")).intValue());
            // E.g. [{channelId: 7}, {channelId: 3}] becomes rows (7, 0) and (3, 1).
            rows[i].put("position", i);
        }
        // The batch form of the URI makes the provider notify the loaders of the table.
        resolver().bulkInsert(table.buildUpon().appendPath("1").appendPath(table.getLastPathSegment()).build(), rows);
    }

    private ContentResolver resolver() {
        return AccountApplication.getContext().getContentResolver();
    }
}
