/*
 * Holds one immutable guide entry for a channel, with start and end in epoch milliseconds. The
 * factory empty builds a gap entry whose title, description and image are null, and isEmpty tests
 * the title alone. getTimeText formats both ends through TimeFormatter, and isExpired reads the
 * device clock on every call, so its answer changes as time passes.
 */
package tac.com.m2m.model;

import tac.com.m2m.util.TimeFormatter;

/**
 * One program of the TV guide. An empty program fills a gap in a channel's row.
 */
public class Program {

    private final int channelId;
    private final String channelName;
    private final String title;
    private final String description;
    private final String imageUrl;
    private final long startMillis;
    private final long endMillis;

    public Program(int channelId, String channelName, String title, String description, String imageUrl,
                   long startMillis, long endMillis) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
    }

    public static Program empty(int channelId, String channelName, long startMillis, long endMillis) {
        // Only the title decides emptiness, so a Program built through the constructor with a null
        // title also counts as empty.
        return new Program(channelId, channelName, null, null, null, startMillis, endMillis);
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getStartMillis() {
        return startMillis;
    }

    public long getEndMillis() {
        return endMillis;
    }

    /** The time span, e.g. "20:00 - 21:30". */
    public String getTimeText() {
        return TimeFormatter.format(startMillis) + " - " + TimeFormatter.format(endMillis);
    }

    public boolean isEmpty() {
        return title == null;
    }

    public boolean isExpired() {
        // The comparison is strict: a program whose end equals the current millisecond is not yet
        // expired.
        return endMillis < System.currentTimeMillis();
    }
}
