package app.selfupdate;

import com.facebook.http.interfaces.RequestPriority;

/**
 * A GraphQL query request with the caller's cache policy and ages, tag and priority. Run through
 * {@link QueryExecutor}, a cached answer younger than the fresh age serves the request without
 * asking the server; a cache-only request takes a cached answer up to the max age, else fails.
 */
public class GraphRequest extends GraphQlRequest {
    public long maxCacheAgeSeconds;
    public long freshCacheAgeSeconds;
    public String tag;
    public RequestPriority priority = RequestPriority.INTERACTIVE;
    public CachePolicy cachePolicy = CachePolicy.DEFAULT;

    protected GraphRequest(Object query) {
        super(query);
    }

    public static GraphRequest create(Object query) {
        return new GraphRequest(query);
    }

    public final GraphRequest setMaxCacheAgeSeconds(long seconds) {
        this.maxCacheAgeSeconds = seconds;
        return this;
    }

    public final GraphRequest setMaxAge(long seconds) {
        return setMaxCacheAgeSeconds(seconds);
    }

    public final GraphRequest setFreshCacheAgeSeconds(long seconds) {
        this.freshCacheAgeSeconds = seconds;
        return this;
    }

    public final GraphRequest setCachePolicy(CachePolicy policy) {
        this.cachePolicy = policy;
        return this;
    }

    public final GraphRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public final GraphRequest setRequestPriority(RequestPriority priority) {
        this.priority = priority;
        return this;
    }

    /** The video service's policy, taken as the query policy of the same name. */
    public final GraphRequest setCachePolicy(common.CachePolicy cachePolicy) {
        return setCachePolicy(CachePolicy.valueOf(cachePolicy.name()));
    }

    /** Sends the fetch cause with the query's variables. */
    public final GraphRequest setFetchCause(String fetchCause) {
        if (query instanceof GraphQLParams) {
            ((GraphQLParams) query).put("fetch_cause", fetchCause);
        }
        return this;
    }

    /** Sends each extra parameter with the query's variables. */
    public final GraphRequest setExtraParams(java.util.Map<String, Object> extraParams) {
        if (query instanceof GraphQLParams && extraParams != null) {
            for (java.util.Map.Entry<String, Object> e : extraParams.entrySet()) {
                ((GraphQLParams) query).put(e.getKey(), e.getValue());
            }
        }
        return this;
    }
}
