/*
 * Caches drafts as immutable text-and-time pairs. Each update replaces the whole list, and filter
 * builds a new list without touching the cache. The static methods take the cache as their first
 * argument; DraftStoryStore sets the list after each query or write.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSet;

/**
 * The texts of the saved drafts with the time each was saved, as last read or written.
 */
public final class DraftCache {

    /** A draft's text and when it was saved. */
    public static final class Draft {
        public final String text;
        public final long timestamp;

        Draft(String text, long timestamp) {
            this.text = text;
            this.timestamp = timestamp;
        }

        @Override
        public boolean equals(Object other) {
            // Equality needs both the same timestamp and the same text, which may be null, so
            // filter drops only exact matches.
            return other instanceof Draft && ((Draft) other).timestamp == timestamp
                    && java.util.Objects.equals(((Draft) other).text, text);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(text, timestamp);
        }
    }

    /**
     * Always replaced whole, never changed in place; volatile lets other threads see each newly
     * set list, and a reader keeps iterating the snapshot it read.
     */
    private volatile ImmutableList<Draft> drafts = ImmutableList.of();

    public static Draft create(String text, long timestamp) {
        return new Draft(text, timestamp);
    }

    public static void setDrafts(DraftCache cache, ImmutableList drafts) {
        // The raw list is stored as is, so any element that is not a Draft fails only later, when
        // the list is read as Drafts.
        cache.drafts = drafts;
    }

    public static ImmutableList<Draft> getDrafts(DraftCache cache) {
        return cache.drafts;
    }

    /** The cached drafts less those given. */
    public static ImmutableList filter(DraftCache cache, ImmutableSet removed) {
        ImmutableList.Builder<Draft> kept = ImmutableList.builder();
        for (Draft draft : cache.drafts) {
            // Uses Draft.equals: removing ("hi", 10) keeps ("hi", 11), and a removed entry drops
            // every cached draft equal to it.
            if (!removed.contains(draft)) {
                kept.add(draft);
            }
        }
        return kept.build();
    }
}
