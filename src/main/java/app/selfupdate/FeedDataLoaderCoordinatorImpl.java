/*
 * Coordinates feed loading: it opens numbered DB and network fetch sessions on the shared
 * DbSession in fetchState, builds FeedFetchRequest objects, and hands them to the FeedFetcher's DB
 * handler or network controller. The fetch side calls back through the FeedStoryCallbacks methods,
 * which wrap each result in a runnable and post it to the work handler or the UI handler held in
 * the atomic references. Head, tail and ads fetches share one network session counter guarded by
 * networkLock, and the headFetching and tailFetching flags decide which fetch may start.
 * fetchState, fetcherRef and the handler references must be populated before these methods can do
 * any work; with an empty handler reference, posted work is dropped, and with an empty fetcherRef,
 * fetches are logged and abandoned.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLStoryAttachmentStyle;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLStoryAttachment;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.collect.ImmutableList;

import java.util.concurrent.atomic.AtomicReference;

public final class FeedDataLoaderCoordinatorImpl implements FeedStoryCallbacks {
    public final APAProviderShape0S0000000 injectorProvider;
    public ScopeState injector;
    public final FeedType feedType;
    private final FeedFetchParams fetchParams;
    public final FeedListener listener;

    /**
     * Holds the FeedLoaderState read by getStoryManager; while it is empty, getStoryManager
     * returns null and loadMoreAdsFromNetwork sends the cursor value "error".
     */
    public final AtomicReference fetchThreadRef;
    /**
     * Handler used by postToHandler, so every DB, network and status callback lands on this
     * handler's thread; while it is empty those callbacks are discarded.
     */
    public final AtomicReference workHandlerRef;
    public final AtomicReference networkHandlerRef;
    public final AtomicReference sendHandlerRef;
    /**
     * Handler for postNewStories and sendStoriesToFeedDataLoader, read again at each post, so
     * swapping it takes effect on the next call.
     */
    public final AtomicReference uiHandlerRef;
    /**
     * Current FeedFetcher; null means the fetcher is torn down, and each fetch method then logs
     * and returns without sending a request.
     */
    public final AtomicReference fetcherRef;
    /**
     * Shared session state: dbLock guards dbLoading and dbSessionId, and networkLock guards
     * networkSessionId and the headFetching and tailFetching flags; it is not assigned in the
     * constructor, and fetchFromDb dereferences it without a null check.
     */
    public DbSession fetchState;

    /**
     * Only creates the empty references and the injection scopes; no thread or handler is started
     * here, and ensureHandlerThread creates handlers lazily.
     */
    public FeedDataLoaderCoordinatorImpl(Injector parentInjector, FeedType feedType, FeedFetchParams feedParams, FeedListener feedListener) {
        this.fetchThreadRef = new AtomicReference();
        this.workHandlerRef = new AtomicReference();
        this.networkHandlerRef = new AtomicReference();
        this.sendHandlerRef = new AtomicReference();
        this.uiHandlerRef = new AtomicReference();
        this.fetcherRef = new AtomicReference();
        this.injector = new ScopeState(22, parentInjector);
        this.injectorProvider = new APAProviderShape0S0000000(parentInjector, 635);
        this.feedType = feedType;
        this.fetchParams = feedParams;
        this.listener = feedListener;
    }

    /**
     * Returns the provider's cached stories only while the gate is active and null otherwise;
     * callers put the result unchanged into the request's clientCachedStories, so a null value
     * must be acceptable there. The tracer section is closed in finally even if the lookup throws.
     */
    private ImmutableList getClientCachedStories() {
        Tracer.beginSection("FeedDataLoaderCoordinator.getClientCachedStories");
        try {
            if (((GatekeeperStore) ((ExperimentHolder) ServiceLocator.get(16, 41576, this.injector)).config).isActive(288866615763917L)) {
                return ((ClientCachedStoriesProvider) ServiceLocator.get(17, 41574, this.injector)).getCachedStories();
            }
            return null;
        } finally {
            Tracer.endSection();
        }
    }

    /**
     * Posts to the work handler when one is set; otherwise the runnable is silently dropped and
     * the caller gets no signal.
     */
    public static void postToHandler(FeedDataLoaderCoordinatorImpl coordinator, Runnable runnable) {
        Handler handler = (Handler) coordinator.workHandlerRef.get();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    /**
     * Creates a HandlerThread and Handler only when handlerRef is empty. compareAndSet keeps
     * whichever Handler was stored first, so a concurrent caller that also saw null does not
     * replace it.
     */
    public static void ensureHandlerThread(FeedDataLoaderCoordinatorImpl coordinator, AtomicReference handlerRef, String threadName, int threadPriority) {
        Handler handler = (Handler) handlerRef.get();
        HandlerThreadFactory handlerThreadFactory;
        if (handler == null) {
            handlerThreadFactory = (HandlerThreadFactory) ServiceLocator.get(9, 41277, coordinator.injector);

            HandlerThread thread = handlerThreadFactory.newThread(threadName, threadPriority);
            thread.start();
            handlerRef.compareAndSet(null, new Handler(thread.getLooper()));
        }
    }

    /**
     * Returns null both when no loader state exists and when the loader state holds no story
     * manager.
     */
    public final FeedStoryManager getStoryManager() {
        FeedLoaderState loaderState = (FeedLoaderState) this.fetchThreadRef.get();
        if (loaderState == null) {
            return null;
        }
        return loaderState.storyManager;
    }

    /**
     * From API 18 on, quitSafely lets messages that are already due run before the looper stops;
     * older versions use quit, which drops all pending messages. A handler whose looper is null is
     * left alone.
     */
    public static void quitLooper(Handler handler) {
        boolean safeQuit = false;
        if (Build.VERSION.SDK_INT >= 18) {
            safeQuit = true;
        }
        Looper looper = handler.getLooper();
        if (looper != null) {
            if (!safeQuit) {
                looper.quit();
            } else {
                looper.quitSafely();
            }
        }
    }

    /**
     * Starts a DB load under a new DB session id. For eligible reasons it first tries to serve a
     * ready full-cache entry directly; otherwise it queues the request on the fetcher's DB handler
     * thread, and results return through sendDBStories and sendDBRequestCompleted.
     */
    public final void fetchFromDb(FeedType feedType, FetchReason fetchReason, int position) {
        DbSession session = this.fetchState;
        int dbSessionId;
        // Opens a new DB session
        synchronized (session.dbLock) {
            session.dbLoading = true;
            // Reading and incrementing under dbLock gives concurrent calls distinct ids: a session
            // at 4 hands out 5, and the next call hands out 6.
            dbSessionId = session.dbSessionId + 1;
            session.dbSessionId = dbSessionId;
        }
        ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).logWithValue("FeedDataLoaderCoordinatorImpl", "fetchFromDb", "DB session", String.valueOf(dbSessionId));
        FeedFetchParamsBuilder newBuilder = new FeedFetchParamsBuilder();
        newBuilder.sessionId = dbSessionId;
        newBuilder.feedType = feedType;
        newBuilder.fetchReason = fetchReason;
        newBuilder.position = position;
        FeedFetchRequest request = new FeedFetchRequest(newBuilder);

        FeedFetcher fetcher = (FeedFetcher) this.fetcherRef.get();
        // The session id is already consumed and dbLoading set to true before this check, so a
        // torn-down fetcher still advances the DB session.
        if (fetcher == null) {
            ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).log("FeedDataLoaderCoordinatorImpl", "database load failed because fetcher has been torn down");
        } else {
            // The full-cache path is tried only for INITIALIZATION and CACHE_ONLY, or for
            // WARM_START when the gate is on; every other reason goes straight to the DB handler.
            if (fetchReason == FetchReason.INITIALIZATION || fetchReason == FetchReason.CACHE_ONLY || (fetchReason == FetchReason.WARM_START && ((ExperimentGate) ServiceLocator.get(19, 9875, this.injector)).isEnabled(285129994539839L))) {
                // The entry is read and then removed, so one prepared entry is consumed at most
                // once and a later call finds null here.
                FullCacheEntry cacheEntry = ((FullCacheStore) ServiceLocator.get(12, 34163, this.injector)).getEntry(AbrState.FULL_CACHE);
                ((FullCacheStore) ServiceLocator.get(12, 34163, this.injector)).removeEntry(AbrState.FULL_CACHE);
                FeedPerfLogger gif = (FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector);
                // Status annotation: -1 means no entry, 0 means an entry that was not ready, and 1
                // means a ready entry.
                gif.addAnnotation("FeedFullCachePrepareStatus", cacheEntry == null ? -1 : (long) (cacheEntry.ready.get() ? 1 : 0));
                // An entry that is not ready has already been removed above, so this call falls
                // through to a normal DB load and the entry cannot be used later.
                if (cacheEntry != null && cacheEntry.ready.get()) {
                    // Start timestamp for the consume-time log and the loadFullCacheTime
                    // annotation.
                    long now = ((MonotonicClock) ServiceLocator.get(1, 7, this.injector)).now();
                    ImmutableList edges = (ImmutableList) cacheEntry.getEdges();
                    ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).logWithValues("FeedDataLoaderCoordinatorImpl", "Full cache consume done", "# of edges", edges == null ? "-1" : Integer.toString(edges.size()), "time taken", Long.toString(((MonotonicClock) ServiceLocator.get(1, 7, this.injector)).now() - now));
                    ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("FeedFullCacheSize", edges != null ? (long) edges.size() : -1);
                    // A ready entry with null edges also falls through to the DB handler path
                    // below.
                    if (edges != null) {
                        ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).logWithValue("FeedDataLoaderCoordinatorImpl", "in preloaded database code flow", "size of db edges is ", String.valueOf(edges.size()));
                        // The same edge list is passed as both the first and the third argument.
                        DbStoryBatch batch = new DbStoryBatch(edges, request, edges);
                        sendDBStories(batch);
                        // The completion callback for the full-cache path is sent only while this
                        // gate is on; without it, only the stories are delivered.
                        if (((ExperimentGate) ServiceLocator.get(19, 9875, this.injector)).isEnabled(285129994801987L)) {
                            sendDBRequestCompleted(edges.size(), request);
                        }
                        ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).markPoint("FeedDatabase:loadFullCache:completed");
                        ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("loadFullCacheTime", (((MonotonicClock) ServiceLocator.get(1, 7, this.injector)).now() - now) / 1000);
                        // Returning here skips the DB handler, so a fully cached load never queues
                        // a DB message.
                        return;
                    }
                }
            }
            Tracer.beginSection("FreshFeedFetcher.loadEdgesFromDB");
            try {
                Tracer.beginSection("FreshFeedFetcher.ensureDBHandler");
                try {
                    // The DB handler is created once per fetcher and then reused; the looper comes
                    // from a thread shared through FreshFeedThreadManager.
                    if (fetcher.dbHandler == null) {
                        APAProviderShape0S0000000 provider = fetcher.injectorProvider;
                        FreshFeedThreadManager threadManager = (FreshFeedThreadManager) ServiceLocator.get(1, 41626, fetcher.scope);
                        // Starts the shared DB thread on first use
                        if ((HandlerThread) threadManager.dbThreadRef.get() == null) {
                            HandlerThread newThread = ((HandlerThreadFactory) ServiceLocator.get(0, 41277, threadManager.injector)).newThreadWithPriority("freshfeed_db_fetcher", ThreadPriority.DB_FETCH);
                            newThread.start();
                            // compareAndSet keeps the first thread stored, so concurrent
                            // initializers end up sharing one stored DB thread.
                            threadManager.dbThreadRef.compareAndSet(null, newThread);
                        }
                        HandlerThread dbThread = (HandlerThread) threadManager.dbThreadRef.get();
                        if (dbThread == null) {
                            ((SoftErrorReporter) ServiceLocator.get(2, 9850, threadManager.injector)).report("FreshFeedThreadManager", "getDbLooper failed to initialize");
                        }
                        fetcher.dbHandler = new DbFetchHandler(provider, dbThread.getLooper(), fetcher.feedType, fetcher.listener);
                    }
                } finally {
                    Tracer.endSection();
                }
                // Message 1 carries the request to the DB handler's thread, which performs the
                // actual load.
                fetcher.dbHandler.sendMessage(fetcher.dbHandler.obtainMessage(1, request));
            } finally {
                Tracer.endSection();
            }
        }
    }

    /**
     * Returns false for LOCAL, CACHED and OFFLINE feeds. Any other feed type returns true unless
     * the stored network mode equals "networkOnly"; a missing preference reads as "default" and so
     * yields true.
     */
    public final boolean isNetworkAllowed() {
        FeedType feedType = this.feedType;
        if (!(feedType == FeedType.LOCAL || feedType == FeedType.CACHED)) {
            if (feedType != FeedType.OFFLINE) {
                if ((((FbSharedPreferences) ServiceLocator.get(21, 34166, this.injector)).getString(FeedPrefKeys.NETWORK_MODE, "default")).equals("networkOnly")) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true once the request has been handed to the network controller, either directly or
     * as a queued message. It returns false when the fetcher is gone or a head fetch is already in
     * progress. netFbId is stored as the request position.
     */
    public final boolean maybeHeadFetchFromNetwork(FetchReason fetchReason, int netFbId, FeedTimeoutConfig timeoutConfig) {
        ImmutableList clientCachedStories;
        Tracer.beginSection("FeedDataLoaderCoordinator.maybeHeadFetchFromNetwork");
        try {
            FeedFetcher fetcher = (FeedFetcher) this.fetcherRef.get();
            // This check runs before any session is opened, so a torn-down fetcher leaves the
            // network session counter and flags untouched.
            if (fetcher == null) {
                ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).log("FeedDataLoaderCoordinatorImpl", "Network head fetch failed because fetcher has been torn down");
                return false;
            } else {
                DbSession session = this.fetchState;
                int sessionId;
                // A head fetch replaces a pending tail fetch but not another head fetch
                synchronized (session.networkLock) {
                    // For example, with networkSessionId 7 and no head fetch running, any pending
                    // tail fetch is dropped, headFetching becomes true and the request gets id 8;
                    // if a head fetch is already running, -1 marks the refusal.
                    if (!session.headFetching) {
                        if (session.tailFetching) {
                            session.tailFetching = false;
                        }
                        session.headFetching = true;
                        sessionId = session.networkSessionId + 1;
                        session.networkSessionId = sessionId;
                    } else {
                        sessionId = -1;
                    }
                }
                if (sessionId == -1) {
                    ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).log("FeedDataLoaderCoordinatorImpl", "Network head fetch failed because of invalid session");
                    return false;
                }
                ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).logWithValues("FeedDataLoaderCoordinatorImpl", "Network head fetch started", "network session", String.valueOf(sessionId), "cause", fetchReason.name());
                NetworkRequestConfig requestConfig = (NetworkRequestConfig) ServiceLocator.get(18, 41640, this.injector);
                // When both gates are active, an ads-channel fetch with no channel stories is
                // queued first; it reuses the network session id that was just assigned.
                if (((GatekeeperStore) requestConfig.configReader).isActive(281642480435404L) && ((GatekeeperStore) requestConfig.configReader).isActive(281642481156304L)) {
                    loadMoreAdsFromNetwork(null);
                }
                clientCachedStories = getClientCachedStories();
                FeedFetchParamsBuilder newBuilder = new FeedFetchParamsBuilder();
                newBuilder.source = FeedSource.DEFAULT;
                newBuilder.tag = "fresh_feed_new_data_fetch";
                newBuilder.feedType = this.feedType;
                newBuilder.fetchParams = this.fetchParams;
                newBuilder.fetchReason = fetchReason;
                newBuilder.position = netFbId;
                newBuilder.wallTime = ((WallClock) ServiceLocator.get(0, 33585, this.injector)).now();
                newBuilder.monotonicTime = ((MonotonicClock) ServiceLocator.get(1, 7, this.injector)).now();
                // The request timeout is taken from delayedDbTimeoutMs, and the deadline is copied
                // separately below.
                newBuilder.timeout = timeoutConfig.delayedDbTimeoutMs;
                newBuilder.sessionId = sessionId;
                newBuilder.clientCachedStories = clientCachedStories;
                newBuilder.deadline = timeoutConfig.deadline;
                FeedFetchRequest request = new FeedFetchRequest(newBuilder);

                Tracer.beginSection("FreshFeedFetcher.loadNewDataFromNetwork");
                try {
                    // This must run before networkController is used, because it ensures the
                    // network handler exists.
                    FeedFetcher.ensureNetworkHandler(fetcher);
                    ScopeState fetcherScope = fetcher.scope;
                    boolean running = ((BatchPinRenderer) ServiceLocator.get(0, 24946, fetcherScope)).isRunning();
                    // Some requests are handled right away instead of being queued
                    if (!running && ((ExperimentGate) ServiceLocator.get(2, 9875, fetcherScope)).isEnabled(285129995457356L)) {
                        fetcher.networkController.handleFetch(request);
                    } else if (!running && request.reason == FetchReason.INITIALIZATION
                            && ((ExperimentGate) ServiceLocator.get(2, 9875, fetcher.scope)).isEnabled(285129995522893L)) {
                        fetcher.networkController.handleFetch(request);
                    } else if (!running && request.count != 0 && request.kind == 1) {
                        fetcher.networkController.handleFetch(request);
                    } else {
                        FreshFeedNetworkController networkController = fetcher.networkController;
                        networkController.sendMessage(networkController.obtainMessage(1, request));
                    }
                    // Returns true whether the request was handled directly or queued.
                    return true;
                } finally {
                    Tracer.endSection();
                }
            }
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void loadMoreAdsFromNetwork(ImmutableList channelStories) {
        String cursorValue;
        FeedFetcher fetcher = (FeedFetcher) this.fetcherRef.get();
        FeedStoryManager storyManager = getStoryManager();
        if (storyManager != null) {
            StoryCursor cursor = StoryManagerHelper.getCursor(FeedStoryManager.getStore(storyManager));
            // Reads the cursor while holding the cursor's own monitor, so a concurrent writer
            // cannot be seen halfway.
            synchronized (cursor) {
                cursorValue = cursor.value;
            }
        } else {
            cursorValue = "error";
        }
        // The gate is read before the fetcher check; only when it is on is the cursor attached to
        // the request.
        boolean sendCursor = ((ExperimentGate) ServiceLocator.get(19, 9875, this.injector)).isEnabled(282166466446334L);
        if (fetcher != null) {
            FeedFetchParamsBuilder newBuilder = new FeedFetchParamsBuilder();
            newBuilder.source = FeedSource.DEFAULT;
            newBuilder.tag = "fresh_feed_ads_channel_fetch";
            newBuilder.feedType = FeedType.ADS_CHANNEL;
            newBuilder.fetchParams = this.fetchParams;
            newBuilder.fetchReason = FetchReason.SCROLLING;
            newBuilder.wallTime = ((WallClock) ServiceLocator.get(0, 33585, this.injector)).now();
            newBuilder.monotonicTime = ((MonotonicClock) ServiceLocator.get(1, 7, this.injector)).now();
            DbSession session = this.fetchState;
            int networkSessionId;
            synchronized (session.networkLock) {
                networkSessionId = session.networkSessionId;
            }
            newBuilder.sessionId = networkSessionId;
            newBuilder.adStories = channelStories;
            if (sendCursor) {
                newBuilder.cursor = cursorValue;
            }
            FeedFetchRequest request = new FeedFetchRequest(newBuilder);

            Tracer.beginSection("FreshFeedFetcher.loadMoreAdsFromNetwork");
            try {
                FeedFetcher.ensureNetworkHandler(fetcher);
                FreshFeedNetworkController networkController = fetcher.networkController;
                networkController.sendMessage(networkController.obtainMessage(4, request));
            } finally {
                Tracer.endSection();
            }
        }
    }

    @Override
    public final void onEmptyHeadFetch(FeedTimeoutConfig timeoutConfig) {
        FeedUnitNotifier.notifyChange((Context) ServiceLocator.get(2, 41298, this.injector), this.feedType, null);
        ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).log("FeedDataLoaderCoordinatorImpl", "Empty head fetch, and empty DB. Do full fetch.");
        FeedPreferencesHolder preferencesHolder = (FeedPreferencesHolder) ServiceLocator.get(20, 41586, this.injector);
        long now = ((WallClock) ServiceLocator.get(0, 33585, this.injector)).now();
        PrefKey emptyHeadFetchKey = FeedPrefKeys.LAST_EMPTY_HEAD_FETCH_TIME;
        PrefEditor editor = preferencesHolder.preferences.edit();
        editor.putLong(emptyHeadFetchKey, now);
        // The timestamp is committed before the new fetch is requested, so it is stored even if
        // that fetch is refused.
        editor.commit();
        // The boolean result is ignored; if headFetching is still true in fetchState, this fetch
        // is only logged as an invalid session.
        maybeHeadFetchFromNetwork(FetchReason.INITIALIZATION, -1, timeoutConfig);
    }

    @Override
    public final void maybeTailFetchFromNetwork(String cursor, boolean triggeredByVpv) {
        ImmutableList clientCachedStories;
        Tracer.beginSection("FeedDataLoaderCoordinator.maybeTailFetchFromNetwork");
        try {
            ((DeletedEdgeTracker) ServiceLocator.get(11, 33128, this.injector)).attempts.incrementAndGet();
            if (triggeredByVpv) {
                DeletedEdgeTracker tracker = (DeletedEdgeTracker) ServiceLocator.get(11, 33128, this.injector);
                // For example, with loaded at 3 and attempts at 2 after the increment above, a
                // VPV-triggered call returns early; a scrolling call never takes this branch.
                if (tracker.loaded.get() > tracker.attempts.get()) {
                    return;
                }
            }
            DbSession session = this.fetchState;
            int sessionId;
            // A tail fetch only starts when no head or tail fetch is running
            synchronized (session.networkLock) {
                if (!session.headFetching && !session.tailFetching) {
                    session.tailFetching = true;
                    sessionId = session.networkSessionId + 1;
                    // The session id is consumed and tailFetching set before the fetcher check, so
                    // a torn-down fetcher leaves tailFetching true here.
                    session.networkSessionId = sessionId;
                } else {
                    sessionId = -1;
                }
            }
            if (sessionId == -1) {
                ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).log("FeedDataLoaderCoordinatorImpl", "Network tail fetch failed because of invalid session");
                return;
            }
            FeedFetcher fetcher = (FeedFetcher) this.fetcherRef.get();
            if (fetcher == null) {
                ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).log("FeedDataLoaderCoordinatorImpl", "Network tail fetch failed because fetcher has been torn down");
            } else {
                ((DeletedEdgeTracker) ServiceLocator.get(11, 33128, this.injector)).attempts.set(0);
                clientCachedStories = getClientCachedStories();
                ((FeedLogger) ServiceLocator.get(3, 41610, this.injector)).logWithValue("FeedDataLoaderCoordinatorImpl", "Network tail fetch started", "network session", String.valueOf(sessionId));
                FeedFetchParamsBuilder newBuilder = new FeedFetchParamsBuilder();
                newBuilder.source = FeedSource.DEFAULT;
                newBuilder.tag = StringConstants.$const$string(528);
                newBuilder.feedType = this.feedType;
                newBuilder.fetchParams = this.fetchParams;
                // The reason records what started the fetch: TRIGGER_VPV for view-triggered calls
                // and SCROLLING otherwise.
                newBuilder.fetchReason = triggeredByVpv ? FetchReason.TRIGGER_VPV : FetchReason.SCROLLING;
                newBuilder.cursor = cursor;
                newBuilder.wallTime = ((WallClock) ServiceLocator.get(0, 33585, this.injector)).now();
                newBuilder.monotonicTime = ((MonotonicClock) ServiceLocator.get(1, 7, this.injector)).now();
                newBuilder.sessionId = sessionId;
                newBuilder.clientCachedStories = clientCachedStories;
                FeedFetchRequest request = new FeedFetchRequest(newBuilder);
                ((ZeroBalanceDetector) ServiceLocator.get(5, 41718, this.injector)).triggerPing(ZeroTriggerType.FETCH_BATCH_FEED_TRIGGER);
                Tracer.beginSection("FreshFeedFetcher.loadMoreDataFromNetwork");
                try {
                    FeedFetcher.ensureNetworkHandler(fetcher);
                    FreshFeedNetworkController networkController = fetcher.networkController;
                    networkController.sendMessage(networkController.obtainMessage(2, request));
                } finally {
                    Tracer.endSection();
                }
            }
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void postNewStories(ImmutableList ranking) {
        PostNewStoriesRunnable runnable = new PostNewStoriesRunnable(this, ranking);
        Handler handler = (Handler) this.uiHandlerRef.get();
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override
    public final void postFeedEvent(String event) {
        postToHandler(this, new FeedEventRunnable(this, event));
    }

    @Override
    public final void postFeedPair(String first, String second) {
        postToHandler(this, new FeedPairRunnable(this, first, second));
    }

    @Override
    public final void sendDBRequestCompleted(int storyCount, FeedFetchRequest feedFetchRequest) {
        Tracer.beginSection("FeedDataLoaderCoordinator.sendDBRequestCompleted");
        try {
            postToHandler(this, new DbRequestCompletedRunnable(this, feedFetchRequest));
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void sendDBStories(DbStoryBatch batch) {
        Tracer.beginSection("FeedDataLoaderCoordinator.sendDBStories");
        try {
            postToHandler(this, new CachedStoriesAdder(this, batch));
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void updateLoadState(int loadState, int count) {
        FeedSessionHolder sessionHolder = (FeedSessionHolder) ServiceLocator.get(6, 32987, this.injector);
        // Only states 7, 0 and 6 count, and only with a count of 0, to mark cold start complete;
        // other values leave the flag as is.
        boolean countsAsLoaded = loadState == 7 || loadState == 0 || loadState == 6;

        // This method only ever sets coldStartComplete to true, so once set the flag stays true
        // whatever later calls pass in.
        ColdStartTracker tracker = (ColdStartTracker) ServiceLocator.get(0, 41289, sessionHolder.scope);
        if (count == 0 && countsAsLoaded) {
            tracker.coldStartComplete = true;
        }
    }

    @Override
    public final void sendNetworkRequestCompleted(int resultType, int newItemCount, FeedFetchRequest feedFetchRequest) {
        Tracer.beginSection("FeedDataLoaderCoordinator.sendNetworkRequestCompleted");
        try {
            postToHandler(this, new NetworkCompletedRunnable(this, feedFetchRequest, newItemCount, resultType));
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void sendNetworkRequestFailed(Throwable th, int resultType, FeedFetchRequest feedFetchRequest, FeedInsertPosition failure) {
        Tracer.beginSection("FeedDataLoaderCoordinator.sendNetworkRequestFailed");
        try {
            postToHandler(this, new NetworkFailedRunnable(this, feedFetchRequest, resultType));
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void sendNewStories(ImmutableList ranking, int source, FeedFetchRequest feedFetchRequest) {
        Tracer.beginSection("FeedDataLoaderCoordinator.sendNewStories");
        try {
            if (source == 16 || source == 11) {
                postToHandler(this, new StoriesRunnable(this, ranking, source));
            } else if (source == 17) {
                postToHandler(this, new NewStoriesPostRunnable(this, ranking, source));
            } else {
                FeedFetcher fetcher = (FeedFetcher) this.fetcherRef.get();
                if (fetcher != null) {
                    FreshFeedThreadManager threadManager = (FreshFeedThreadManager) ServiceLocator.get(1, 41626, fetcher.scope);
                    // Raises the network thread priority once
                    if (threadManager.priorityEnabled && !threadManager.priorityApplied) {
                        HandlerThread networkThread = (HandlerThread) threadManager.networkThreadRef.get();
                        if (networkThread != null) {
                            // HandlerThread reports -1 until its thread has started running; in
                            // that case a sampled error is reported and priorityApplied stays
                            // false, so the next call tries again.
                            if (networkThread.getThreadId() == -1) {
                                ((SoftErrorReporter) ServiceLocator.get(2, 9850, threadManager.injector)).reportSampled("FreshFeedThreadManager", "network thread id is -1", 100000);
                            } else {
                                try {
                                    android.os.Process.setThreadPriority(networkThread.getThreadId(), FreshFeedThreadManager.NETWORK_PRIORITY.mAndroidThreadPriority);
                                    // Set only after the priority call succeeds; when it throws,
                                    // the flag stays false and the next call retries.
                                    threadManager.priorityApplied = true;
                                } catch (Exception e) {
                                    ((SoftErrorReporter) ServiceLocator.get(2, 9850, threadManager.injector)).softReport("FreshFeedThreadManager", "failed to setThreadPriority", e);
                                }
                            }
                        }
                    }
                }
                // Posted whether or not the priority change happened, and also when the fetcher is
                // null.
                postToHandler(this, new NewStoriesRunnable(this, feedFetchRequest, ranking, source));
            }
        } finally {
            Tracer.endSection();
        }
    }

    @Override
    public final void postStatusMessage(String message) {
        postToHandler(this, new StatusRunnable(this, message));
    }

    @Override
    public final void sendStoriesToFeedDataLoader(int source, ImmutableList ranking, int position) {
        Tracer.beginSection("FeedDataLoaderCoordinator.sendStoriesToFeedDataLoader");
        try {
            String name;
            ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).markPoint("FeedSendStoriesToUI");
            ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("feedunit_inflation", InflationStats.count.get());
            // A null or empty ranking skips all annotations, but the stories runnable below is
            // still posted.
            if (ranking != null && !ranking.isEmpty()) {
                ClientFeedUnitEdge rankingData = (ClientFeedUnitEdge) ranking.get(0);
                if (rankingData == null) {
                    name = "null edge";
                } else {
                    FeedUnit storyPrefetcher = ((FeedUnitEdge) rankingData).getFeedUnit();
                    if (storyPrefetcher == null) {
                        name = "null feedUnit";
                    } else {
                        name = storyPrefetcher.getTypeName();
                    }
                }
                // A type name other than "Story", including the markers "null edge" and "null
                // feedUnit", is annotated as it is; for Story edges the annotation is the first
                // attachment style instead.
                if (!"Story".equals(name)) {
                    ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addStringAnnotation("FeedSendStoriesToUI", name);
                    ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("FeedEdgeSeen", FeedEdgeUtils.getSeenState(rankingData));
                    ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("FeedRankingSignalSeen", ((FilterContext) ServiceLocator.get(10, 41551, this.injector)).getRankingSignal(rankingData).mSeenState);
                } else {
                    ImmutableList attachmentStyles;
                    if (rankingData == null) {
                        attachmentStyles = ImmutableList.of("ERROR_EDGE_IS_NULL");
                    } else {
                        GraphQLStory primaryStory = StoryExtractor.getPrimaryStory(rankingData);
                        if (primaryStory == null) {
                            attachmentStyles = ImmutableList.of("ERROR_NO_PRIMARY_STORY");
                        } else {
                            GraphQLStoryAttachment firstAttachment = AttachmentExtractor.getFirstAttachment(primaryStory);
                            if (firstAttachment == null) {
                                attachmentStyles = ImmutableList.of("ERROR_NO_ATTACHMENT");
                            } else {
                                ImmutableList styles = firstAttachment.getStyleList();
                                if (styles != null && !styles.isEmpty()) {
                                    ImmutableList.Builder styleNames = new ImmutableList.Builder();
                                    // Collects up to two style names, skipping the fallback style
                                    for (int i = 0; i < styles.size() && i < 2; i++) {
                                        GraphQLStoryAttachmentStyle graphQLStoryAttachmentStyle = (GraphQLStoryAttachmentStyle) styles.get(i);
                                        if (!(graphQLStoryAttachmentStyle == null || graphQLStoryAttachmentStyle == GraphQLStoryAttachmentStyle.FALLBACK)) {
                                            styleNames.add(graphQLStoryAttachmentStyle.name());
                                        }
                                    }
                                    attachmentStyles = styleNames.build();
                                    if (attachmentStyles.isEmpty()) {
                                        attachmentStyles = ImmutableList.of("ERROR_NO_ATTACHMENT_STYLE_EXCEPT_FALLBACK");
                                    }
                                } else {
                                    attachmentStyles = ImmutableList.of("ERROR_NO_ATTACHMENT_STYLE");
                                }
                            }
                        }
                    }
                    // Every branch above leaves at least one element, so this check always passes;
                    // only the first style or error marker is annotated.
                    if (!attachmentStyles.isEmpty()) {
                        ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addStringAnnotation("FeedSendStoriesToUI", (String) attachmentStyles.get(0));
                        ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("FeedEdgeSeen", FeedEdgeUtils.getSeenState(rankingData));
                        ((FeedPerfLogger) ServiceLocator.get(7, 41269, this.injector)).addAnnotation("FeedRankingSignalSeen", ((FilterContext) ServiceLocator.get(10, 41551, this.injector)).getRankingSignal(rankingData).mSeenState);
                    }
                }
            }
            // The stories are posted whatever the annotation outcome, and they are dropped if no
            // UI handler is set.
            StoriesToUiRunnable storiesRunnable = new StoriesToUiRunnable(this, source, ranking, position);
            Handler handler = (Handler) this.uiHandlerRef.get();
            if (handler != null) {
                handler.post(storiesRunnable);
            }
            // Both boolean parameters must be true; the delay is a long parameter passed to
            // postDelayed, which takes milliseconds.
            if (((ExperimentParams) ServiceLocator.get(8, 41548, this.injector)).getBoolean(289089953866880L, 52) && ((ExperimentParams) ServiceLocator.get(8, 41548, this.injector)).getBoolean(289089953997953L, 53)) {
                FeedDataLoadRunnable loadRunnable = new FeedDataLoadRunnable(this);
                long delay = ((ExperimentParams) ServiceLocator.get(8, 41548, this.injector)).getLong(570564930439770L, 18);
                Handler uiHandler = (Handler) this.uiHandlerRef.get();
                // uiHandlerRef is read again here, so the delayed load is skipped if the handler
                // is cleared in between.
                if (uiHandler != null) {
                    uiHandler.postDelayed(loadRunnable, delay);
                }
            }
        } finally {
            Tracer.endSection();
        }
    }
}
