/*
 * Reuses the most-watched logic unchanged and reads the recommended table instead, so the same
 * observers, ordering and skipping of missing channels apply.
 */
package tac.com.m2m.loader;

import android.content.Context;

import tac.com.m2m.db.table.RecommendedTable;

/**
 * The channels recommended to the user, in order, as ChannelInfo.
 */
public class LoadRecommendLoader extends LoadMostViewLoader {

    public LoadRecommendLoader(Context context) {
        super(context, RecommendedTable.CONTENT_URI);
    }
}
