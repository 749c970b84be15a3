/*
 * Four freshness values; DEFAULT is declared first and so has ordinal 0.
 */
package app.selfupdate;

/**
 * How fresh fetched feed data is: straight from the server, or served from a cache.
 */
public enum Freshness {
    DEFAULT,
    FROM_SERVER,
    FROM_CACHE_UP_TO_DATE,
    FROM_CACHE_STALE
}
