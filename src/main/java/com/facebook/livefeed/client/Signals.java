/*
 * Immutable named signals built by three factories. Each factory fills an insertion-ordered map of
 * fields, which the constructor wraps read-only, and toString prints the name followed by that
 * map.
 */
package com.facebook.livefeed.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A signal the client sends up the live feed connection: its name and its fields.
 */
public final class Signals {

    public final String name;
    public final Map<String, Object> fields;

    private Signals(String name, Map<String, Object> fields) {
        this.name = name;
        // The wrapper is read-only but not a copy. The factories keep no other reference to their
        // maps, so the fields cannot change after construction.
        this.fields = Collections.unmodifiableMap(fields);
    }

    /** Asks the server to post news feed results for the query and its variables (JSON). */
    public static Signals newsFeedPost(String queryId, String variables) {
        // LinkedHashMap keeps fields in insertion order. For example, queryId "42" and variables
        // "{}" print as news_feed_post{query_id=42, variables={}}.
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("query_id", queryId);
        fields.put("variables", variables);
        return new Signals("news_feed_post", fields);
    }

    /** Reports the feed cache's change: removed ids, and added ids with their values (parallel). */
    public static Signals nativeFeedCacheChanged(String[] removedIds, String[] addedIds, String[] addedValues) {
        Map<String, Object> fields = new LinkedHashMap<>();
        // Arrays.asList wraps the arrays without copying, so later changes to the caller's arrays
        // show in the signal, and a null array throws NullPointerException. The added ids and
        // values are read as parallel by index, but their lengths are not compared here.
        fields.put("removed_ids", Arrays.asList(removedIds));
        fields.put("added_ids", Arrays.asList(addedIds));
        fields.put("added_values", Arrays.asList(addedValues));
        return new Signals("native_feed_cache_changed", fields);
    }

    /** Reports a viewport view (VPV) of a feed unit. */
    public static Signals vpv(String payload, Object eventId) {
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("payload", payload);
        // The event id is stored as whatever object was given; only toString reads it.
        fields.put("event_id", eventId);
        return new Signals("vpv", fields);
    }

    @Override
    public String toString() {
        return this.name + this.fields;
    }
}
