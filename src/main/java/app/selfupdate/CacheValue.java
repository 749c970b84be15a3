package app.selfupdate;

/**
 * A value held in a cache entry with the time it was stored.
 */
public interface CacheValue {
}
