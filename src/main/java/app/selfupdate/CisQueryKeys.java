/*
 * Keeps a concurrent map from each prefetch key to the session id of the request that prefetched
 * it, and builds those keys. The cache is created on the first get, and the same instance is
 * returned after that.
 */
package app.selfupdate;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The search queries prefetched while the user typed (service 41283): each prefetch's key (its
 * typeahead session and query) with the session id of its request, and the cache of their
 * results ({@link #cacheSupplier}).
 */
public class CisQueryKeys {
    private final Map<String, String> prefetched = new ConcurrentHashMap<>();
    public final Supplier<CisQueryCache> cacheSupplier;

    public CisQueryKeys(Injector injector) {
        this.cacheSupplier = Suppliers.memoize(() -> new CisQueryCache(injector));
    }

    public static String buildKey(String typeaheadSessionId, String query) {
        // The parts go to StringUtil.concat in the order session, ':', query.
        return StringUtil.concat(typeaheadSessionId, ":", query);
    }

    /** The cache key of results for the preloaded entities of a query in a session. */
    public static String buildPreloadKey(ImmutableList preloadedIds, String query, String sessionId) {
        // Ids are joined with commas, and null ids add an empty string as the last part.
        return StringUtil.concat(sessionId, ":", query, ":", preloadedIds == null ? "" : String.join(",", preloadedIds));
    }

    public void markPrefetched(String key, String requestSessionId) {
        // A null key or session id is ignored, since ConcurrentHashMap rejects nulls; a key marked
        // again keeps the latest session id.
        if (key != null && requestSessionId != null) {
            this.prefetched.put(key, requestSessionId);
        }
    }

    /** The session id of the request that prefetched the key's query, or null. */
    public String getPrefetched(String key) {
        return this.prefetched.get(key);
    }
}
