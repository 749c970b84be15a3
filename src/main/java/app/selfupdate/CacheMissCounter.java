package app.selfupdate;

import com.google.common.collect.ImmutableList;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stories the fetch could not find a stored copy of (service 41574, with the client-cached story
 * data sent with fetches).
 */
public class CacheMissCounter implements ClientCachedStoriesProvider {
    public final AtomicInteger misses = new AtomicInteger();
    private final Injector injector;

    public CacheMissCounter(Injector injector) {
        this.injector = injector;
    }

    public void recordMiss() {
        misses.incrementAndGet();
    }

    /** The ids of the home stories the feed database holds. */
    @Override
    public ImmutableList getCachedStories() {
        ImmutableList.Builder ids = ImmutableList.builder();
        for (Object story : HomeStoriesCache.loadHomeStories((HomeStoriesCache) FeedDbStore.getInstance(injector).feedCache)) {
            ids.add(((CachedStory) story).storyId);
        }
        return ids.build();
    }
}
