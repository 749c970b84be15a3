/*
 * Holds a persisted query's hash and its cache key in two final fields set once by the
 * constructor.
 */
package app.selfupdate;

/** A persisted query: its hash (query id and variables) and its cache key. */
public final class QueryEntry {
    public final String queryHash;
    public final String cacheKey;

    public QueryEntry(String queryHash, String cacheKey) {
        this.queryHash = queryHash;
        this.cacheKey = cacheKey;
    }
}
