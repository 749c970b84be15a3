/*
 * Maps session ids to loaders. computeIfAbsent makes a VoyagerFeedLoader with the cache's injector
 * the first time an id is asked for, and returns that same loader afterwards; getLoader never
 * removes an entry.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/** The topic feed loaders by Voyager session id (service 26408): one per session, made on first use. */
public class FeedLoaderCache {
    private final Injector injector;
    public final Map<String, VoyagerFeedLoader> loaders = new HashMap<>();

    public FeedLoaderCache(Injector injector) {
        this.injector = injector;
    }

    public VoyagerFeedLoader getLoader(String sessionId) {
        return this.loaders.computeIfAbsent(sessionId, id -> new VoyagerFeedLoader(this.injector));
    }
}
