package app.selfupdate;

import android.util.LruCache;

/**
 * LRU cache of parsed XML blocks by resource id and type.
 */
public final class ParserCache extends LruCache<ResourceCacheKey, CachedParser> {
    public ParserCache(int maxSize) {
        super(maxSize);
    }
}
