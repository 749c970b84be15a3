/*
 * Relies on LruCache's default sizing, where each entry counts as one, so maxSize is an entry
 * count. trimToSize is a static forwarder to the instance method.
 */
package app.selfupdate;

import android.util.LruCache;

/** Least-recently-used cache holding at most a fixed number of entries. */
public class BoundedCache extends LruCache<Object, Object> {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }

    /** Evicts eldest entries until at most maxSize remain; -1 evicts all. */
    public static void trimToSize(BoundedCache cache, int maxSize) {
        cache.trimToSize(maxSize);
    }
}
