package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * The stories of one feed on its story collection thread: stories from the database and the
 * network go into its organic collection and order; the loader is asked through
 * {@link #callbacks}.
 */
public final class FeedStoryManager {
    /** Leading edges without a unit from this many on mark the stored feed corrupt. */
    static final int NULL_EDGE_LIMIT = 10;
    /** The source of stories pushed to the feed. */
    static final int PUSHED_SOURCE = 17;

    public final ScopeState context;
    public final FeedType feedType;
    public final int nullEdgeLimit = NULL_EDGE_LIMIT;
    public final StoryManagerCallbacks callbacks;
    private final FreshFeedCollections collections;

    public FeedStoryManager(ScopeState context, FeedType feedType, FreshFeedCollections collections, StoryManagerCallbacks callbacks) {
        this.context = context;
        this.feedType = feedType;
        this.collections = collections;
        this.callbacks = callbacks;
    }

    public static FreshFeedCollections getCollections(FeedStoryManager manager) {
        return manager.collections;
    }

    public static FreshFeedCollections getCollector(FeedStoryManager manager) {
        return manager.collections;
    }

    public static OrderState getCounters(FeedStoryManager manager) {
        return FreshFeedCollections.getOrderState(manager.collections);
    }

    public static OrderState getStore(FeedStoryManager manager) {
        return FreshFeedCollections.getOrderState(manager.collections);
    }

    /**
     * Adds the stories the collection does not hold yet. Stories pushed to the feed (source 17)
     * go first in the order; others where the session's paging counters say the next page goes.
     */
    public void addStories(ImmutableList stories, int source) {
        FreshFeedCollections collections = this.collections;
        OrderState order = FreshFeedCollections.getOrderState(collections);
        PagingCounters counters = (PagingCounters) ServiceLocator.get(10, 41543, collections.scope);
        int pushedAt = 0;
        synchronized (collections) {
            for (Object item : stories) {
                ClientFeedUnitEdge edge = (ClientFeedUnitEdge) item;
                String key = ((GraphQLFeedUnitEdge) edge).Awx();
                if (key != null && collections.organic.edgeIds.contains(key)) {
                    continue;
                }
                collections.organic.add(edge);
                int at;
                if (source == PUSHED_SOURCE) {
                    at = pushedAt++;
                    counters.cursorOffset++;
                } else {
                    at = counters.cursorOffset + counters.cursorCount++;
                }
                order.add(key, edge.getCursor(), ((GraphQLFeedUnitEdge) edge).BKa(), at);
                collections.dirty = true;
            }
        }
    }

    /** The first story shown, or null. */
    public ClientFeedUnitEdge peekFirstEdge() {
        List edges = collections.organic.edges;
        synchronized (collections.organic) {
            return edges.isEmpty() ? null : (ClientFeedUnitEdge) edges.get(0);
        }
    }

    /** Adds a batch of stored stories after the ones held; the source is logged. */
    public static void publishBatch(FeedStoryManager manager, StoryBatch2 batch, int source) {
        ((FeedLogger) ServiceLocator.get(6, 41610, manager.context)).logWithValue("FeedStoryCollectionManager", "publish batch", "source", String.valueOf(source));
        manager.addStories(batch.edges, source);
    }
}
