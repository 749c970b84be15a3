package app.selfupdate;

import com.facebook.http.interfaces.RequestPriority;

/**
 * A GraphQL query request with the caller's cache ages, tag and priority. The client always asks
 * the server; the cache ages say how old a cached answer the caller would accept.
 */
public class GraphRequest extends GraphQlRequest {
    public long maxCacheAgeSeconds;
    public long freshCacheAgeSeconds;
    public String tag;
    public RequestPriority priority = RequestPriority.INTERACTIVE;
    public common.CachePolicy cachePolicy;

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

    public final GraphRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public final GraphRequest setRequestPriority(RequestPriority priority) {
        this.priority = priority;
        return this;
    }

    public final GraphRequest setCachePolicy(common.CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
        return this;
    }
}
