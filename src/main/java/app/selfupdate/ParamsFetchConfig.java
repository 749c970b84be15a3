/*
 * Immutable settings for one badge-count fetch, on top of the injector the base config holds.
 */
package app.selfupdate;

/** Fetch settings of a badge count: its key in the badge store, TTL and staleness (s), source and bucket. */
public final class ParamsFetchConfig extends FetchConfig {
    public final Object storeKey;
    public final long ttl;
    public final long staleness;
    public final String source;
    public final Object bucket;

    /**
     * Values are stored as given, with no check that staleness fits within ttl or that the key is
     * non-null.
     */
    public ParamsFetchConfig(Injector injector, Object storeKey, long ttl, long staleness, String source, Object bucket) {
        super(injector);
        this.storeKey = storeKey;
        this.ttl = ttl;
        this.staleness = staleness;
        this.source = source;
        this.bucket = bucket;
    }
}
