/*
 * An entry-count LRU cache of parsed XML blocks that closes each entry's parser once the cache
 * lets go of it.
 */
package app.selfupdate;

import android.util.LruCache;

/**
 * LRU cache of parsed XML blocks by resource id and type; an entry's own parser is closed when the
 * entry leaves the cache.
 */
public final class ParserCache extends LruCache<ResourceCacheKey, CachedParser> {
    public ParserCache(int maxSize) {
        // sizeOf is not overridden, so maxSize counts entries, not bytes.
        super(maxSize);
    }

    @Override
    protected void entryRemoved(boolean evicted, ResourceCacheKey key, CachedParser oldValue, CachedParser newValue) {
        // LruCache calls this on eviction, on remove, and when put replaces a value, so an entry's
        // parser is closed in every one of those cases, whatever the evicted flag says.
        oldValue.mParser.close();
    }
}
