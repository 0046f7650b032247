/*
 * Reuses MostWatchedController's clear and save unchanged, aimed at RecommendedTable.CONTENT_URI
 * instead.
 */
package tac.com.m2m.controller.stats;

import tac.com.m2m.db.table.RecommendedTable;

/**
 * Stores the recommended channels the way the most watched ones are stored.
 */
public class RecommendedController extends MostWatchedController {

    public RecommendedController() {
        super(RecommendedTable.CONTENT_URI);
    }
}
