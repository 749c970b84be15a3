package app.selfupdate;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

/**
 * The loader of one feed, by its name. It shows the feed's stored stories at once (those loaded at
 * start when ready, else read from the feed database), then fetches pages from the network: the
 * head on load and on refresh, the next page after the last story shown. Fetched pages go to the
 * database; when a fetch ends the loader reads the stored stories again, ranks them with the
 * ranker it gets lazily, shows them in order and tells its listener. Only one fetch runs at a
 * time.
 */
public abstract class FeedLoaderBase extends StateMachineFeedDataLoader {
    public final FeedType feedType;
    private final Lazy rankerProvider;
    private final ServiceLocator injector;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final FreshFeedStorage storage;
    private Looper networkLooper;

    protected FeedLoaderBase(FeedType.Name name, Lazy rankerProvider) {
        this(new FeedType(null, name), rankerProvider, new StoryIdProvider());
    }

    private FeedLoaderBase(FeedType feedType, Lazy rankerProvider, StoryIdProvider ids) {
        this(feedType, rankerProvider, ids, new FreshFeedStorage(new FreshFeedCollectionHolder(new FreshFeedOrganicCollection(
                new APAProviderShape0S0000000(ServiceLocator.current(), 0), feedType, ids))));
    }

    private FeedLoaderBase(FeedType feedType, Lazy rankerProvider, StoryIdProvider ids, FreshFeedStorage storage) {
        super(() -> storage, new FreshFeedUnitStore(ids.getIds(AbrState.FRESH_FEED_UNITS)));
        this.feedType = feedType;
        this.rankerProvider = rankerProvider;
        this.injector = ServiceLocator.current();
        this.storage = storage;
    }

    /** The stories shown, in order. */
    public synchronized ImmutableList<ClientFeedUnitEdge> getStories() {
        return ImmutableList.copyOf((List<ClientFeedUnitEdge>) feedUnitCollection.getEdges());
    }

    /** The looper of the loader's network thread, started on first use. */
    private synchronized Looper networkLooper() {
        if (networkLooper == null) {
            HandlerThread thread = new HandlerThread("fresh_feed_network_" + feedType.getTypeKey());
            thread.start();
            networkLooper = thread.getLooper();
        }
        return networkLooper;
    }

    /**
     * Shows the stored stories and fetches the head of the feed. The stories stored at start are
     * used when their load is done.
     */
    public void load() {
        ((FeedEdgeResolver) ServiceLocator.lookup(-1, 41636, injector)).freshFeedLoader = this;
        FullCacheStore preloaded = (FullCacheStore) ServiceLocator.lookup(-1, 34163, injector);
        FullCacheEntry entry = preloaded.getEntry(AbrState.FULL_CACHE);
        if (entry != null && entry.ready.get() && entry.getEdges() != null) {
            preloaded.removeEntry(AbrState.FULL_CACHE);
            show((ImmutableList) entry.getEdges());
            fetch(FetchReason.INITIALIZATION, null);
        } else {
            readStored(() -> fetch(FetchReason.INITIALIZATION, null));
        }
    }

    /** Fetches the stories newer than the first one shown. */
    public boolean refresh() {
        ImmutableList<ClientFeedUnitEdge> shown = getStories();
        return fetch(FetchReason.PULL_TO_REFRESH, shown.isEmpty() ? null : shown.get(0).getCursor());
    }

    @Override
    public boolean loadNextPage() {
        ImmutableList<ClientFeedUnitEdge> shown = getStories();
        return fetch(FetchReason.SCROLLING, shown.isEmpty() ? null : shown.get(shown.size() - 1).getCursor());
    }

    /** Starts a fetch unless one is running; false when one is. */
    private boolean fetch(FetchReason reason, String cursor) {
        if (!inFlight.compareAndSet(false, true)) {
            return false;
        }
        int session = sessionTracker.next();
        FeedFetchParamsBuilder builder = new FeedFetchParamsBuilder();
        builder.tag = "fresh_feed_" + reason.name().toLowerCase();
        builder.feedType = feedType;
        builder.fetchReason = reason;
        builder.cursor = cursor;
        builder.sessionId = session;
        builder.wallTime = ((Clock2) ServiceLocator.lookup(-1, 33585, injector)).now();
        builder.monotonicTime = ((ElapsedTimeSource) ServiceLocator.lookup(-1, 7, injector)).now();
        ((FeedLoadTimer) ServiceLocator.lookup(-1, 33019, injector)).loadStartTime.set(builder.wallTime);
        FeedFetchRequest request = new FeedFetchRequest(builder);
        FreshFeedNetworkController controller = new FreshFeedNetworkController(injector, networkLooper(), feedType,
                new FeedDataLoaderListener(this, session));
        int message = reason == FetchReason.SCROLLING ? FreshFeedNetworkController.TAIL_FETCH : FreshFeedNetworkController.HEAD_FETCH;
        controller.sendMessage(controller.obtainMessage(message, request));
        return true;
    }

    @Override
    public void onFetchEnded(String reason, int sessionId) {
        // The results of a session made stale by a clear are not shown.
        if (sessionTracker.isCurrent(sessionId)) {
            readStored(null);
        }
    }

    /**
     * Reads the stored stories after the database's pending writes, ranks them, and shows them on
     * the main thread; then runs the follow-up there.
     */
    private void readStored(Runnable then) {
        FeedDbStore store = (FeedDbStore) ServiceLocator.lookup(-1, 41595, injector);
        com.facebook.api.feedcache.db.service.FeedDbCommandExecutor.A00(injector).A03(() -> {
            ImmutableList stored = store.loadFromDb(feedType, 0, true, true, 0);
            mainHandler.post(() -> {
                show(stored);
                if (then != null) {
                    then.run();
                }
            });
        });
    }

    /** Ranks the edges and shows them in that order. */
    private synchronized void show(ImmutableList edges) {
        FilterContext states = (FilterContext) ServiceLocator.lookup(-1, 41551, injector);
        FreshFeedOrganicCollection organic = FreshFeedStorage.getCollectionHolder(storage).organicCollection;
        List<ClientFeedUnitEdge> ranked = new ArrayList<>();
        organic.clear();
        for (Object edge : edges) {
            ClientFeedUnitEdge clientEdge = (ClientFeedUnitEdge) edge;
            states.record(clientEdge, 0);
            organic.add(clientEdge);
            ranked.add(clientEdge);
        }
        ((StoryRanker) rankerProvider.get()).rerank(ranked, 0);
        feedUnitCollection.clear();
        for (ClientFeedUnitEdge edge : ranked) {
            feedUnitCollection.addEdge(edge);
        }
        notifyDataSetChanged();
    }
}
