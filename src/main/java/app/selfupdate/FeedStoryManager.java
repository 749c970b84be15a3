/*
 * Feeds stories into one feed's fresh story collection and keeps their order. addStories filters
 * each incoming edge, stopping at a missing dedup key or a duplicate. Sponsored edges go to the
 * sponsored stories; organic ones are added, recorded in the edge cache and placed in the order
 * state where the paging counters say. When a call adds anything, the load stats record whether
 * the stories came from the database or the network. rankedStories ranks the organic stories and
 * interleaves the sponsored ones for display, remembering the last one shown. Changes to the
 * shared collections are made while holding a lock on them.
 */
package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * The stories of one feed on its story collection thread: stories from the database and the
 * network go into the fresh feed's story collection (organic ones ranked, sponsored ones placed
 * among them) and into the order the feed keeps their cursors and gaps in.
 */
public final class FeedStoryManager {
    /** Leading edges without a unit from this many on mark the stored feed corrupt. */
    static final int NULL_EDGE_LIMIT = 10;
    /** The source of stories pushed to the feed. */
    static final int PUSHED_SOURCE = 17;
    /** The source of stories read from the feed database. */
    static final int DATABASE_SOURCE = 3;

    /**
     * Created from the provider with 13; the logger (41610) and filter context (41551) are looked
     * up through it.
     */
    public final ScopeState context;
    public final FeedType feedType;
    public final int nullEdgeLimit = NULL_EDGE_LIMIT;
    /** Whether a stored story is shown at once while the network is awaited, and readying it. */
    public final StoryPreparer callbacks;
    public final FreshFeedStoryCollection storyCollection;
    /**
     * Built over the same organic and sponsored collections as storyCollection, so changes through
     * either are seen by both.
     */
    private final FreshFeedCollections collections;
    /** Where this setup's stories came from; set by the collection work that runs the manager. */
    public DbSession loadStats;

    public FeedStoryManager(APAProviderShape0S0000000 provider, FeedType feedType, StoryPreparer callbacks) {
        this.context = new ScopeState(13, provider);
        this.feedType = feedType;
        this.callbacks = callbacks;
        GatekeeperStore config = (GatekeeperStore) ServiceLocator.lookup(-1, 9875, provider);
        // The same gatekeeper store from lookup 9875 serves both as the source of a config flag
        // and as the experiment gate.
        this.storyCollection = new FreshFeedStoryCollection(provider, feedType, provider, RankerFactory.createDefault(provider), provider,
                (ExperimentParams) ServiceLocator.lookup(-1, 41548, provider), new FeedFlagsProvider(new ConfigFlag(config, 907000239L)),
                (ExperimentGate) config);
        this.collections = new FreshFeedCollections(storyCollection.injector, storyCollection.organicCollection, storyCollection.sponsoredStories);
    }

    /**
     * getCollections and getCollector return the same object; getCounters and getStore below
     * likewise return the same order state.
     */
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

    /** A sponsored story: an ad the server placed. */
    static boolean isSponsored(ClientFeedUnitEdge edge) {
        return ((GraphQLFeedUnitEdge) edge).isSponsored();
    }

    /**
     * Adds the stories the collection does not hold yet: sponsored ones to be placed, the others
     * to the organic stories. Stories pushed to the feed (source 17) go first in the order; others
     * where the session's paging counters say the next page goes.
     */
    public void addStories(ImmutableList stories, int source) {
        FreshFeedCollections collections = this.collections;
        OrderState order = FreshFeedCollections.getOrderState(collections);
        // The paging counters live in the collections' scope and persist across calls, so each
        // batch continues where the last one stopped.
        PagingCounters counters = (PagingCounters) ServiceLocator.get(10, 41543, collections.scope);
        // Restarts at 0 on every call, so each batch of pushed stories takes the first places in
        // the order.
        int pushedAt = 0;
        int[] visibility = new int[2];
        boolean added = false;
        // The whole batch is handled under one lock on the collections, so readers never see it
        // half added.
        synchronized (collections) {
            for (Object item : stories) {
                ClientFeedUnitEdge edge = (ClientFeedUnitEdge) item;
                String key = ((GraphQLFeedUnitEdge) edge).Awx();
                // A story without a dedup key can't be told from another: it is not held.
                if (key == null) {
                    ((FeedLogger) ServiceLocator.get(6, 41610, context)).logWithArg("FeedStoryCollectionManager", "edge without dedup key dropped", edge.getCursor());
                    continue;
                }
                // An id already held among the organic stories is skipped, so a story sent by both
                // the database and the network is added once.
                if (collections.organic.edgeIds.contains(key)) {
                    continue;
                }
                // Sponsored stories never reach the order state or the paging counters; only
                // organic stories have cursor places.
                if (isSponsored(edge)) {
                    // A sponsored story keeps the place it came at among the stories: the edge
                    // cache holds it there.
                    FreshFeedStoryCollection.getStoryCache(storyCollection).recordEdge(edge, source);
                    ((FilterContext) ServiceLocator.get(11, 41551, context)).record(edge, 0);
                    FreshFeedStoryCollection.addSponsoredStory(storyCollection, edge, source);
                    added = true;
                    continue;
                }
                // A false result means the collection rejected the story, and it is neither cached
                // nor placed.
                if (!FreshFeedStoryCollection.addOrganicStory(storyCollection, edge, source, visibility)) {
                    continue;
                }
                // The edge cache keeps the stories in the order they came.
                FreshFeedStoryCollection.getStoryCache(storyCollection).recordEdge(edge, source);
                added = true;
                int at;
                // Example: with cursorOffset 2 and cursorCount 5, a network story goes to place 7
                // and the count becomes 6. A pushed batch of two takes places 0 and 1 and raises
                // the offset to 4, so later paged stories move past them.
                if (source == PUSHED_SOURCE) {
                    at = pushedAt++;
                    counters.cursorOffset++;
                } else {
                    at = counters.cursorOffset + counters.cursorCount++;
                }
                order.add(key, edge.getCursor(), ((GraphQLFeedUnitEdge) edge).BKa(), at);
                // Marks that the collections changed since they were last consumed.
                collections.dirty = true;
            }
        }
        // The stats are updated after the collections lock is released, and only when at least one
        // story was added. Source 3 marks the database; any other source, pushed ones included,
        // counts as the network.
        if (added && loadStats != null) {
            synchronized (loadStats.lock) {
                if (source == DATABASE_SOURCE) {
                    loadStats.servedFromCache = true;
                } else {
                    loadStats.servedFromNetwork = true;
                }
            }
        }
    }

    /** The stories to show, in order: the organic ones ranked, each sponsored one at the place it takes among them. */
    public ImmutableList rankedStories() {
        List shown = new ArrayList();
        synchronized (storyCollection) {
            // Ranking and interleaving happen under one lock on the story collection, so stories
            // added meanwhile wait until the list is built.
            FreshFeedStoryCollection.rankAllStories(storyCollection);
            int slots = storyCollection.getOrganicCount();
            synchronized (storyCollection.sponsoredStories) {
                slots += storyCollection.sponsoredStories.orderedEdges.size();
            }
            // The slot count is the organic stories plus the sponsored ones, and one less is
            // passed; for 8 organic and 2 sponsored stories, 9 is passed.
            storyCollection.fillWithInterleavedStories(slots - 1, shown);
        }
        if (!shown.isEmpty()) {
            // An empty result leaves the previous lastEdge in place.
            collections.lastEdge = (ClientFeedUnitEdge) shown.get(shown.size() - 1);
        }
        return ImmutableList.copyOf(shown);
    }

    /** The first story shown, or null. */
    public ClientFeedUnitEdge peekFirstEdge() {
        // The list reference is read before the lock, but the emptiness check and the read happen
        // under the organic collection's lock.
        List edges = collections.organic.edges;
        synchronized (collections.organic) {
            return edges.isEmpty() ? null : (ClientFeedUnitEdge) edges.get(0);
        }
    }

    /** Adds a batch of stored stories after the ones held; the source is logged. */
    public static void publishBatch(FeedStoryManager manager, StoryBatch2 batch, int source) {
        ((FeedLogger) ServiceLocator.get(6, 41610, manager.context)).logWithValue("FeedStoryCollectionManager", "publish batch", "source", String.valueOf(source));
        // Only the batch's edges are added, not its other edges, under the same dedup rules as any
        // addStories call.
        manager.addStories(batch.edges, source);
    }
}
