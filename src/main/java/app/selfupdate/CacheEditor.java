/*
 * Pairs the owning JournalCache with the CacheEntry being written, and both references are fixed
 * at construction.
 */
package app.selfupdate;

/**
 * The edit of one {@link CacheEntry} in progress: the entry's values are being written to its
 * dirty files.
 */
public final class CacheEditor {
    public final JournalCache cache;
    public final CacheEntry entry;

    public CacheEditor(JournalCache cache, CacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }
}
