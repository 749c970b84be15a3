/*
 * Caches StoryRankers in a concurrent map keyed by mode and feed type, creating each through
 * FeedDataLoaderManager the first time it is asked for.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the fresh-feed story collections their rankers: one ranker, with its own rerank state, for
 * each ranking mode and feed type asked for, shared by the collections that ask for the same pair.
 */
public final class RankerFactory {
    private final Injector injector;
    private final Map<String, StoryRanker> rankers = new ConcurrentHashMap<>();

    public RankerFactory(Injector injector) {
        this.injector = injector;
    }

    public static RankerFactory createDefault(APAProviderShape0S0000000 provider) {
        return new RankerFactory(provider);
    }

    public StoryRanker create(int mode, FeedType feedType) {
        // The key joins the mode and the feed type's text, such as 2:X. computeIfAbsent creates at
        // most one ranker per key, so later calls return the same instance.
        return rankers.computeIfAbsent(mode + ":" + feedType, key -> FeedDataLoaderManager.newRanker(injector));
    }
}
