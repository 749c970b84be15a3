/*
 * of and create are identical factories, and both constructors pass the query on to
 * GraphQlRequest. The setters return this for chaining. build() wraps the builder itself, so the
 * request shares it.
 */
package app.selfupdate;

/**
 * Builds a fetch: either a query with its cache settings (of/create), sent as the GraphQL request it
 * is, or a feed page fetch (session, type, cursor, caller) that {@link #build()} turns into a
 * {@link FetchRequest}.
 */
public class FetchRequestBuilder extends GraphQlRequest {
    public CachePolicy cachePolicy = CachePolicy.DEFAULT;
    /**
     * FetchManager uses this value as both the fresh and the maximum cache age; it is 0 unless
     * set.
     */
    public long cacheTtlSeconds;

    public String sessionId;
    public Integer fetchType;
    public boolean isInitialFetch;
    public String caller;
    public Object cursor;
    public String sourceId;
    public Object mode;

    public FetchRequestBuilder() {
        // Leaves the query null.
        this(null);
    }

    public FetchRequestBuilder(Object query) {
        super(query);
    }

    public static FetchRequestBuilder of(Object query) {
        return new FetchRequestBuilder(query);
    }

    public static FetchRequestBuilder create(Object query) {
        return new FetchRequestBuilder(query);
    }

    public FetchRequestBuilder setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }

    /** How long a cached result lasts, in seconds. */
    public FetchRequestBuilder setCacheTtl(long seconds) {
        this.cacheTtlSeconds = seconds;
        return this;
    }

    public FetchRequestBuilder setStaleAfterMs(long ms) {
        return this;
    }

    public FetchRequestBuilder setMaxAgeMs(long ms) {
        return this;
    }

    public FetchRequest build() {
        return new FetchRequest(this);
    }
}
