/*
 * Records one feed unit under two constructors that fill separate groups of fields, leaving the
 * other group at defaults. A logged unit comes from the five-argument constructor, with zero or
 * null storage fields. A stored row comes from a FeedEntryBuilder, with position -1 and no title,
 * tracking or forced flag. attributes is a mutable map that callers add metrics to and read back
 * through metric.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One feed unit as the feed tracks it: its id (the unit's log id, or the cache key of a stored
 * row), what it was logged with, and the row's storage facts when it was stored. {@link #attributes}
 * accumulates the metrics logged for the unit; {@link #extras} are the details of the last event.
 */
public final class FeedEntry {
    public final String id;
    public final int position;
    public final boolean forced;
    public final String title;
    public final String tracking;
    public final long sortKey;
    public final String filePath;
    public final FeedType feedType;
    public final String attachmentKey;
    public final long clientTime;
    /**
     * Not final and starts null; callers replace it per event.
     */
    public LinkedHashMap extras;
    /**
     * Raw HashMap, so any key type goes in. metric looks up with an Integer, so a value put under
     * Long 5 is not found by metric(5) and reads as 0.
     */
    public final Map attributes = new HashMap();

    public FeedEntry(String id, int position, boolean forced, String title, String tracking) {
        this.id = id;
        this.position = position;
        this.forced = forced;
        this.title = title;
        this.tracking = tracking;
        this.sortKey = 0;
        this.filePath = null;
        this.feedType = null;
        this.attachmentKey = null;
        this.clientTime = 0;
    }

    public FeedEntry(FeedEntryBuilder builder) {
        this.id = builder.cacheKey;
        // -1 marks a stored row that has no feed position.
        this.position = -1;
        this.forced = false;
        this.title = null;
        this.tracking = null;
        this.sortKey = builder.sortKey;
        this.filePath = builder.filePath;
        this.feedType = builder.feedType;
        this.attachmentKey = builder.attachmentKey;
        this.clientTime = builder.clientTime;
    }

    /** The metric accumulated under the key, 0 when none was logged. */
    public long metric(Integer key) {
        Object value = attributes.get(key);
        // Missing keys and non-number values both give 0. A Double 2.7 is cut to 2 by longValue.
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
}
