/*
 * Plain enum of query cache strategies with no behaviour of its own, since callers interpret each
 * constant.
 */
package app.selfupdate;

/**
 * How a query uses the cache: network only, cache only, cache first, cache then network, stale
 * cache allowed, or the query's default.
 */
public enum CachePolicy {
    DEFAULT,
    NETWORK_ONLY,
    CACHE_ONLY,
    PREFER_CACHE,
    CACHE_AND_NETWORK,
    ALLOW_STALE
}
