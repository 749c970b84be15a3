/*
 * Per-key record of a JournalCache that holds one length per value slot and builds that key's file
 * names in the cache directory.
 */
package app.selfupdate;

import java.io.File;

/**
 * One key of a journaled disk cache: its value files ({@code key.i} when committed,
 * {@code key.i.tmp} while being written), their lengths, and the editor writing it, if any.
 */
public final class CacheEntry {
    public final JournalCache cache;
    public final String key;
    public final long[] lengths;
    public boolean readable;
    public CacheEditor currentEditor;

    public CacheEntry(JournalCache cache, String key) {
        this.cache = cache;
        this.key = key;
        // The array is sized once from the cache's valueCount, so it has one slot per value index.
        this.lengths = new long[cache.valueCount];
    }

    public File getCleanFile(int index) {
        // For key "a" and index 0, this names the file a.0 in the cache directory.
        return new File(cache.directory, key + "." + index);
    }

    public File getDirtyFile(int index) {
        // For key "a" and index 0, this names a.0.tmp next to the clean file.
        return new File(cache.directory, key + "." + index + ".tmp");
    }
}
