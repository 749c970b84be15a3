/*
 * Per-feed state for client ranking: the feed config, a performance logger taken from the
 * injection provider, and cached stories by id.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ranking signals of a feed's stories by story id, kept while the stories move between pools. */
public final class PoolContainer {
    public final FeedConfig config;
    public final QuickPerformanceLogger perfLogger;
    /**
     * Concurrent map, so stories can be cached and read from several threads without outside
     * locking; it rejects null keys and values.
     */
    public final Map<String, CachedStory> cachedStories = new ConcurrentHashMap<>();

    public PoolContainer(APAProviderShape0S0000000 provider, FeedConfig config) {
        this.config = config;
        this.perfLogger = QuickLoggerProvider.get(provider);
    }
}
