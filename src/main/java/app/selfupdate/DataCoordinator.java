/*
 * Coordinates feed story loading by handing each job to another thread instead of doing it inline.
 * Storage loads go to the storage controller's handler, network head fetches go to the network
 * controller's executor, and state-machine restarts and storage events go to this coordinator's
 * own handler. Each public method wraps its dispatch in a Tracer section that is closed in
 * finally. The constructor sets neither handler nor storageController, so both must be assigned
 * before the methods that read them are called.
 */
package app.selfupdate;

import android.os.Handler;

import com.facebook.debug.tracer.Tracer;
import com.facebook.inject.APAProviderShape0S0000000;

import java.util.Map;

public final class DataCoordinator {
    public final AnalyticsLogger4 logger;
    public final AdPositionHelper adPositionHelper;
    public PoolContainer workerStateMachine;
    public StoryCollectionHolder collectionHolder;
    public StoryDataLoader dataSource;
    public FeedConfig params;
    public final PerfLogger2 perfLogger;
    public RecentVpvHelper latestPage;

    public ScopeState stateHolder;
    public StoryCollectionWorker workerController;
    public NetworkController networkController;
    public StorageController storageController;
    public final APAProviderShape0S0000000 networkProvider;

    public Handler handler;

    public final APAProviderShape0S0000000 storageProvider;

    public final StorageEventRunnable storageEventRunnable;
    public final APAProviderShape0S0000000 mainProvider;

    public DataCoordinator(
            Injector injector,
            NetworkController networkController,
            StoryDataLoader dataSource,
            FeedConfig params,
            StoryCollectionHolder collectionHolder,
            PerfLogger2 perfLogger,
            AdPositionHelper adPositionHelper,
            AnalyticsLogger4 logger) {
        this.stateHolder = new ScopeState(1, injector);
        this.storageProvider = new APAProviderShape0S0000000(injector, 59);
        this.networkProvider = new APAProviderShape0S0000000(injector, 70);
        this.mainProvider = new APAProviderShape0S0000000(injector, 72);
        this.networkController = networkController;
        this.dataSource = dataSource;
        this.params = params;
        this.collectionHolder = collectionHolder;
        this.perfLogger = perfLogger;
        this.adPositionHelper = adPositionHelper;
        this.logger = logger;
        // Built once and reused by every sendStorageEvent call, which only replaces its fetchCause
        // before posting the same instance again.
        this.storageEventRunnable = new StorageEventRunnable(this);
    }

    /**
     * Posts a StorageLoadTask that carries the storage controller, the cause and this coordinator
     * to the storage controller's handler. The load then runs on that handler's thread and this
     * method returns at once.
     */
    public final void loadStorageStories(final FetchCause fetchCause) {
        Tracer.A03("CRFDataCoordinatorImpl.loadStorageStories");
        try {
            logger.logCall(
                    "CRFDataCoordinatorImpl",
                    "LoadStorageStories");
            final StorageController storage = storageController;
            Tracer.A03("CRFStorageController.loadStoriesFromStorage");
            try {
                storage.handler.post(
                        new StorageLoadTask(
                                storage,
                                fetchCause,
                                this));
            } finally {
                // The inner and outer Tracer sections close in reverse order of opening, and both
                // closing calls run even if posting throws.
                Tracer.A02();
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Builds a TailLoadRequest from the cause and the current latestPage, which may still be null,
     * and runs a NetworkFetchTask on the network controller's executor; nothing here waits for the
     * fetch.
     */
    public final void fetchNetworkHead(final FetchCause fetchCause) {
        Tracer.A03("CRFDataCoordinatorImpl.performNetworkHeadFetch");
        try {
            logger.logCallWithArgs(
                    "CRFDataCoordinatorImpl",
                    "performNetworkHeadFetch",
                    "fetchCause",
                    fetchCause);

            final TailLoadRequestBuilder tailLoadRequestBuilder =
                    new TailLoadRequestBuilder();
            tailLoadRequestBuilder.fetchCause = fetchCause;
            tailLoadRequestBuilder.latestPage = latestPage;
            final TailLoadRequest fetchRequestInfo =
                    new TailLoadRequest(tailLoadRequestBuilder);
            final NetworkController networkController =
                    this.networkController;
            networkController.executor.execute(
                    new NetworkFetchTask(
                            networkController,
                            fetchRequestInfo));
        } finally {
            Tracer.A02();
        }
    }

    /**
     * The restart is deferred to this coordinator's handler, so it runs on that handler's thread
     * after any work already queued there.
     */
    public final void restartStateMachine(final FetchCause fetchCause) {
        Tracer.A03("CRFDataCoordinatorImpl.restartStoryCollectionWorkerStateMachine");
        try {
            final RestartStateMachineRunnable restartStateMachineRunnable =
                    new RestartStateMachineRunnable(
                            this,
                            fetchCause);
            handler.post(restartStateMachineRunnable);
        } finally {
            Tracer.A02();
        }
    }

    public final void sendStorageEvent(final FetchCause fetchCause) {
        Tracer.A03("CRFDataCoordinatorImpl.sendStorageStoriesEvent");
        try {
            final StorageEventRunnable storageEvent =
                    storageEventRunnable;
            // The cause is stored on the shared runnable rather than captured per post, so a call
            // made before an earlier post has run replaces the cause that instance holds.
            storageEvent.fetchCause = fetchCause;
            final Handler handler = this.handler;
            final Map map = params.fetchDelays;

            // optional per-cause delay, none by default
            long delayMillis;
            Long delay;
            // Example: if fetchDelays maps a cause to 500L, that cause is posted 500 ms later; a
            // null map, a null cause or a missing key all give 0L, which posts with no delay.
            if (map != null
                    && fetchCause != null
                    && (delay = (Long) map.get(fetchCause)) != null) {
                delayMillis = delay;
            } else {
                delayMillis = 0L;
            }
            handler.postDelayed(storageEvent, delayMillis);
        } finally {
            Tracer.A02();
        }
    }
}
