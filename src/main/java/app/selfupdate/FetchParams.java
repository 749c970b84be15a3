/*
 * Mutable carrier for request parameters with two sets of fields: cache-fetch fields (URL, expiry,
 * max age, ETag, retries, status, headers, params) and stories tray fields (reason, tag, surface,
 * pagination source, ttl).
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class FetchParams {
    public Map params;
    public Map headers;
    public String url, method, body, etag, cacheKey;
    public long expiresAtMs, maxAgeMs, fetchedAtMs;
    public boolean fresh, cacheable;
    public int retryCount, statusCode;
    /** A stories tray fetch: why it runs, the request tag, the surface and the pagination source. */
    public String queryReason, requestTag, fetchSurface, paginationSource;
    /** How old (s) a cached tray may be to answer the tray fetch. */
    public int ttl;

    /**
     * Starts both maps empty so callers can put entries without a null check.
     */
    public FetchParams() {
        this.params = new HashMap();
        this.headers = new HashMap();
    }

    public FetchParams(String queryReason, int ttl, String requestTag, String fetchSurface, String paginationSource) {
        // Chains to the no-argument constructor so the tray variant also gets empty maps.
        this();
        this.queryReason = queryReason;
        this.ttl = ttl;
        this.requestTag = requestTag;
        this.fetchSurface = fetchSurface;
        this.paginationSource = paginationSource;
    }

    /**
     * Does not call this(), so headers and params hold exactly the references passed in, possibly
     * null, and are shared with the caller.
     */
    public FetchParams(String url, long expiresAt, long maxAgeMs, long fetchedAt, boolean fresh, String method,
                       String body, String etag, int retryCount, Map headers, Map params,
                       String cacheKey, boolean cacheable, int statusCode) {
        this.url = url;
        this.expiresAtMs = expiresAt;
        this.maxAgeMs = maxAgeMs;
        this.fetchedAtMs = fetchedAt;
        this.fresh = fresh;
        this.method = method;
        this.body = body;
        this.params = params;
        this.etag = etag;
        this.retryCount = retryCount;
        this.headers = headers;
        this.cacheKey = cacheKey;
        this.cacheable = cacheable;
        this.statusCode = statusCode;
    }
}
