/*
 * Answers two lookups over the feed database, the ids of stored home stories and the metadata of
 * stored news feed edges, and also keeps a miss counter. Both getters fetch FeedDbStore from the
 * injector on every call and copy the rows into new immutable lists, so each caller gets its own
 * snapshot. The counter is atomic, so recordMiss can be called from any thread.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stories the fetch could not find a stored copy of (service 41574, with the client-cached story
 * data sent with fetches): also the metadata of the news feed edges stored on the client.
 */
public class CacheMissCounter implements ClientCachedStoriesProvider, EdgeMetaDataStore {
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
        // The store's feedCache is cast to HomeStoriesCache, so a cache of any other type throws
        // ClassCastException.
        for (Object story : HomeStoriesCache.loadHomeStories((HomeStoriesCache) FeedDbStore.getInstance(injector).feedCache)) {
            ids.add(((CachedStory) story).storyId);
        }
        return ids.build();
    }

    /** The stored news feed edges, newest story first, seen ones and ads included. */
    @Override
    public ImmutableList getEdges() {
        ImmutableList.Builder<ClientEdgeMetaData> edges = ImmutableList.builder();
        // Each row is cast to GraphQLFeedUnitEdge before ClientEdgeMetaData is built from it, so
        // the output keeps the database order.
        for (Object edge : FeedDbStore.getInstance(injector).loadFromDb(FeedType.NEWS_FEED, 0, true, true, 0)) {
            edges.add(ClientEdgeMetaData.of((GraphQLFeedUnitEdge) edge));
        }
        return edges.build();
    }
}
