/*
 * Pairs a cached value with the time it was stored.
 */
package app.selfupdate;

public final class CachedEntry {
    public CacheValue value;
    public long timestamp;
}
