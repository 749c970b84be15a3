/*
 * Two-value enum that tags a transfer's source as the cache or the network.
 */
package app.selfupdate;

/**
 * Whether a media transfer was served from the player's cache or fetched from the network.
 */
public enum CacheType {
    CACHED,
    NOT_CACHED
}
