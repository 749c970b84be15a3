/*
 * Callers use the public HashMap directly, and it does no locking of its own.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** The chunked prefetches of queries (service 32968), by query hash. */
public class PrefetchRegistry {
    public final Map<String, PrefetchedQuery> queries = new HashMap<>();
}
