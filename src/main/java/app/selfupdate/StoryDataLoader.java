/*
 * Loads feed stories for one surface and delivers them to the UI through a state machine that
 * gates each kind of load. Public request methods and network callbacks only queue events on a
 * handler. The state machine then calls onEntryUpdated and onEntryMoved, which send the work to
 * one shared DataCoordinator, its storage controller and the StoryEmitter. Network results are
 * converted, passed to the coordinator and filtered into storage. Batches that come back are
 * merged into the emitter's collection and cached. init must run before any request so the machine
 * and handler exist, and doInitialize must run before the coordinator is used.
 */
package app.selfupdate;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.facebook.api.feedtype.FeedType;
import com.facebook.clientsideranking.recentvpvs.RecentVPVsManager;
import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphservice.interfaces.Tree;
import com.facebook.graphservice.modelutil.GSTModelShape1S0000000;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.base.Platform;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Entry point that joins network, state-machine and story-return callbacks in one object, so the
 * state machine, network controller and coordinator can each hold it as their single listener.
 */
public abstract class StoryDataLoader
        implements NetworkListener,
        LoaderCallbacks,
        StateCallbacks,
        EventCallbacks {

    /**
     * Receives finished batches in sendNewStoriesToUI. onDestroy posts its tear-down task.
     */
    public final StoryEmitter emitter;
    /**
     * Built in init by newStateMachine. Its currentKey is read throughout to pick between load
     * paths.
     */
    public StateMachine stateMachine;
    public NetworkController networkController;
    public StoryCollectionHolder storyCollectionHolder;
    /**
     * Assigned only in init. Every do* and tearDown call sends through it, so calling them before
     * init throws a NullPointerException.
     */
    public Handler handler;
    public PerfLogger2 perfLogger;
    public AdPositionHelper adPositionHelper;
    public FeedConfig feedConfig;
    public final AnalyticsLogger4 logger;
    /**
     * coordinator, storyCoordinator and crfCoordinator are all set to the same instance in
     * doInitialize and stay null until then.
     */
    public DataCoordinator coordinator;
    public DataCoordinator storyCoordinator;
    public DataCoordinator crfCoordinator;
    /**
     * Stays null until doInitialize builds it around the new coordinator.
     */
    public HeadTailLoader headTailLoader = null;

    public final Context context;
    private PrefetchRequester prefetchRequester;
    /**
     * Created with this loader as its target. It is passed to the handler in init, which delivers
     * the messages built by newMessage.
     */
    private final HandlerCallback handlerCallback;

    public APAProviderShape0S0000000 dataCoordinatorProvider;
    public APAProviderShape0S0000000 headTailLoaderProvider;
    public ScopeState scopeState;

    public StoryDataLoader(
            Context context,
            StoryEmitter storyEmitter,
            AdPositionHelper adPositionHelper,
            FeedConfig feedConfig,
            AnalyticsLogger4 logger,
            NetworkController networkController,
            PrefetchRequester prefetchRequester) {
        // Built before any other field is set, so the callback only keeps a reference; it must not
        // read the loader's fields during construction.
        this.handlerCallback = new HandlerCallback(this);

        // 1. Initialize all core components
        this.context = context;
        this.emitter = storyEmitter;
        this.adPositionHelper = adPositionHelper;
        this.feedConfig = feedConfig;
        this.logger = logger;
        this.networkController = networkController;
        this.prefetchRequester = prefetchRequester;

        // 2. Set up the dependency injection framework
        ServiceLocator sl = ServiceLocator.get(context);
        // The scope state, story holder and both providers share the one locator taken from the
        // context. The holder created here is the one whose handler list onDestroy later shuts
        // down.
        scopeState = new ScopeState(1, sl);
        storyCollectionHolder = new StoryCollectionHolder(sl);
        dataCoordinatorProvider = new APAProviderShape0S0000000(sl, 58);
        headTailLoaderProvider = new APAProviderShape0S0000000(sl, 66);
    }

    /**
     * Looks the id up in the pool container built in doInitialize. Both coordinator and
     * workerStateMachine are null before that runs. An id with no entry gives whatever the map
     * returns for a missing key.
     */
    public final CachedStory getCachedStory(String id) {
        return (CachedStory) coordinator.workerStateMachine.cachedStories.get(id);
    }

    /**
     * Runs for each accepted event, with the current and next states supplied by the state
     * machine. The logged tag names this as the before-transition hook. Each event type goes to
     * its handler. Events with no case here, such as NETWORK_ERROR, are only logged at this point.
     */
    @Override
    public final void onEntryUpdated(
            final Object currentState,
            final Object nextState,
            final StateEvent event) {
        AnalyticsLogger4.logWithKeys(logger, "CSRDataLoaderImpl",
                "StateMachine#onBeforeStateTransition ", "EventType", event.getType(),
                "CurrentState", (LoaderState) currentState,
                "NextState", (LoaderState) nextState, (Object) null, (Object) null);
        switch ((LoaderEvent) event.getType()) {
            case INITIALIZE:
                doInitialize();
                break;
            case HEAD_LOAD:
                handleHeadLoadEvent((HeadLoadEvent) event);
                break;
            case TAIL_LOAD:
                handleTailLoadEvent();
                break;
            case PRELOAD:
                handlerPreloadEvent();
                break;
            case TEAR_DOWN:
                onDestroy();
                break;
            case CRF_STORY_RETURN_TO_UI:
                sendNewStoriesToUI((LoadStoriesMessage) event);
                break;
            case PREFETCH:
                handlerPrefetchEvent();
                break;
            default:
                break;
        }
    }

    /**
     * Runs after a move. By the table in newStateMachine, both NETWORK_ERROR and
     * CRF_STORY_RETURN_TO_UI take PREFETCHING to PREFETCHING_COMPLETED. Finishing a prefetch, by
     * success or by error, therefore leads straight into a preload.
     */
    @Override
    public final void onEntryMoved(
            final Object currentState,
            final Object nextState,
            final StateEvent event) {
        switch ((LoaderEvent) event.getType()) {
            case NETWORK_ERROR:
                handleNetworkError();
                // no break: continues with the completed-prefetch check below
            case CRF_STORY_RETURN_TO_UI:
                // Example: in PREFETCHING, a returned batch moves the machine to
                // PREFETCHING_COMPLETED, so doPreload queues a preload. The same event in
                // HEAD_LOADING moves to IDLE, so nothing more happens.
                boolean prefetchCompleted = (LoaderState) stateMachine.currentKey == LoaderState.PREFETCHING_COMPLETED;
                if (prefetchCompleted) {
                    doPreload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * True only in PRELOADING_COMPLETED, PREFETCHING or INITIALIZED. The handlers use it only as a
     * value logged with the fetch start; it does not block the load.
     */
    private boolean isLoadAllowed() {
        LoaderState state = (LoaderState) this.stateMachine.currentKey;
        return state == LoaderState.PRELOADING_COMPLETED || state == LoaderState.PREFETCHING || state == LoaderState.INITIALIZED;
    }

    /**
     * Wraps a state event in a pooled Message with a fixed what code. The event travels in obj so
     * the handler callback can pass it back to the state machine.
     */
    public static final Message newMessage(final StateEvent event) {
        Message message = Message.obtain();
        message.what = 1001;
        message.obj = event;
        return message;
    }

    /**
     * Builds the state machine before the handler, so the first queued message finds a machine
     * ready. A ClearEvent is queued last. The Tracer call in finally runs even when a step throws.
     */
    public final void init() {
        Tracer.A03("CSRDataLoaderImpl.init");
        try {
            stateMachine = newStateMachine();
            this.handler = storyCollectionHolder.createHandler(LoaderTag.TAG, this.handlerCallback);

            // The perf-logger provider is resolved from the scope state made in the constructor.
            // The perf logger must exist before any event runs, because every event handler writes
            // markers to it.
            APAProviderShape0S0000000 perfLoggerProvider =
                    (APAProviderShape0S0000000) ServiceLocator.getInstance(0, 26245, scopeState);
            perfLogger = new PerfLogger2(
                    perfLoggerProvider,
                    feedConfig,
                    new APAProviderShape0S0000000(perfLoggerProvider, 57));
            this.perfLogger.start(prefetchRequester);

            this.handler.sendMessage(newMessage(new ClearEvent(-1)));
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Tear-down is queued like any other event, so requests already on the handler are handled
     * first. The table sends TEAR_DOWN from every state in it other than INITIAL back to INITIAL,
     * and onEntryUpdated then calls onDestroy.
     */
    public final void tearDown() {
        Tracer.A03("CSRDataLoaderImpl.tearDown");
        try {
            logger.log("CSRDataLoaderImpl", "tearDown");
            this.handler.sendMessage(newMessage(new TearDownEvent()));
        } finally {
            Tracer.A02();
        }
    }

    public final void doPreload() {
        Tracer.A03("CSRDataLoaderImpl.doPreload");
        try {
            logger.log(
                    "CSRDataLoaderImpl",
                    "doPreload called (storage stories)");
            // The ClearEvent and the request share one handler, which handles messages in the
            // order they are sent, so the clear is always processed before the preload request.
            this.handler.sendMessage(newMessage(new ClearEvent(-1)));
            this.handler.sendMessage(newMessage(new PreloadRequestEvent()));
        } finally {
            Tracer.A02();
        }
    }

    /**
     * The cause is carried in the HeadLoadEvent, and handleHeadLoadEvent reads it back to choose
     * between network and storage and to tag the batch.
     */
    public final void doHeadLoad(final FetchCause cause) {
        Tracer.A03("CSRDataLoaderImpl.doHeadLoad");
        try {
            logger.logWithKey("CSRDataLoaderImpl", "doHeadLoad called",
                    "fetch cause", cause);
            this.perfLogger.markPoint("crf_do_head_load_start");
            this.handler.sendMessage(newMessage(new ClearEvent(-1)));
            this.handler.sendMessage(newMessage(new HeadLoadEvent(cause)));
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Any call made before a load has started is turned into a head load. In INITIAL the given
     * cause is dropped and NORMAL_FETCH is used instead. In any other state a TailLoadEvent is
     * queued, and the state machine decides whether it is accepted.
     */
    public final void doTailLoad(final FetchCause fetchCause) {
        Tracer.A03("CSRDataLoaderImpl.doTailLoad");
        try {
            this.perfLogger.markPoint("crf_do_tail_load_start");
            logger.logWithTwoKeys("CSRDataLoaderImpl", "doTailLoad called",
                    "fetch cause", fetchCause,
                    "current state", stateMachine.currentKey);

            if (stateMachine.currentKey == LoaderState.INITIAL) {
                logger.logWithKey("CSRDataLoaderImpl",
                        "Tail Load Request received in INITIAL state, call doHeadLoad instead",
                        "fetch cause", fetchCause);
                doHeadLoad(FetchCause.NORMAL_FETCH);
            } else {
                handler.sendMessage(newMessage(new TailLoadEvent(true)));
            }
        } finally {
            Tracer.A02();
        }
    }

    @Override
    public void onNetworkRequestStart(final NetworkFetchInfo fetchInfo) {
        PerfLogger2 perfLogger = this.perfLogger;
        perfLogger.fetchReporter.start();
        perfLogger.markPoint("crf_network_fetch_start");
        if (fetchInfo != null) {
            perfLogger.putString("crf_network_fetch_load_type",
                    fetchInfo.loadType());
            perfLogger.putString("crf_network_fetch_cause",
                    fetchInfo.cause());
        }
    }

    /**
     * Records the outcome and story count. It then reports the fetch timing under a code different
     * from the one the error path uses, so successes and failures are counted apart.
     */
    @Override
    public void onNetworkRequestComplete(final NetworkCompleteInfo completeInfo) {
        Tracer.A03("CSRDataLoaderImpl.onNetworkRequestComplete");
        try {
            PerfLogger2 perfLogger = this.perfLogger;
            perfLogger.putString("crf_network_fetch_result", "success");
            if (completeInfo != null) {
                perfLogger.putInt("crf_network_fetch_stories_num",
                        completeInfo.stories);
                perfLogger.putString("crf_network_fetch_has_next_page",
                        String.valueOf(completeInfo.hasNextPage));
            }
            perfLogger.markPoint("crf_network_fetch_end");
            StatsReporter.report(perfLogger.fetchReporter, (short) 2);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Logs the failure the same way, then queues a NetworkErrorEvent. By the table, that event
     * keeps HEAD_LOADING and TAIL_LOADING in place and ends PREFETCHING.
     */
    @Override
    public void onNetworkRequestError(final NetworkErrorInfo networkErrorInfo) {
        Tracer.A03("CSRDataLoaderImpl.onNetworkRequestError");
        try {
            logger.log("CSRDataLoaderImpl",
                    "onNetworkRequestError (network error)");
            PerfLogger2 perfLogger = this.perfLogger;
            perfLogger.putString("crf_network_fetch_result", "fail");
            if (networkErrorInfo != null) {
                perfLogger.putString("crf_network_fetch_error_msg",
                        networkErrorInfo.message);
            }
            perfLogger.markPoint("crf_network_fetch_end");
            StatsReporter.report(perfLogger.fetchReporter, (short) 3);
            // Sent through the handler, not handled inline, so the error goes through the state
            // machine. onEntryMoved then posts handleNetworkError to the coordinator.
            this.handler.sendMessage(newMessage(new NetworkErrorEvent()));
        } finally {
            Tracer.A02();
        }
    }

    @Override
    public void onNetworkStories(ImmutableList list, NetworkStoriesResult result) {
        Tracer.A03("CSRDataLoaderImpl.handleNetworkStories");
        try {
            if (list == null) {
                this.perfLogger.putLong("networkSize", -1L);
            } else {
                this.perfLogger.putInt("networkSize", list.size());
                this.logger.logWithTwoKeys(
                        "CSRDataLoaderImpl",
                        "Network Response received from Network Controller",
                        "StoriesNum", list.size(),
                        "StoriesReceived", list);
                // Each raw story is converted with this loader's feed type, keeping the input
                // order.
                ImmutableList.Builder builder = new ImmutableList.Builder();
                int i = 0;
                for (int size = list.size(); i < size; i++) {
                    builder.add(StoryConverter.convert(list.get(i),
                            this.feedConfig.feedType));
                }
                DataCoordinator crfCoordinator = this.crfCoordinator;
                list = builder.build();
                Tracer.A03("CRFDataCoordinatorImpl.handleNetworkStories");
                try {
                    crfCoordinator.logger.logWithKey(
                            "CRFDataCoordinatorImpl",
                            "handleNetworkStories",
                            "stories num", list != null ? list.toArray().length : 0);
                    // The task gets the full converted list. list is reassigned to the filtered
                    // list below, but the reference already given to the task is unchanged, so the
                    // coordinator still sees every story.
                    NetworkStoriesTask task = new NetworkStoriesTask(crfCoordinator,
                            list, result);
                    crfCoordinator.handler.post(task);
                    StorageController storageController = crfCoordinator.storageController;
                    ImmutableList.Builder filteredBuilder = ImmutableList.builder();

                    // keep only stories whose category may be stored
                    for (int index = 0; index < list.size(); index++) {
                        Story story = (Story) list.get(index);
                        AdPositionHelper positionHelper = crfCoordinator.adPositionHelper;
                        GSTModelShape1S0000000 node = (GSTModelShape1S0000000) story.getNode();
                        GraphQLFeedStoryCategory category;
                        boolean eligible;
                        if ((((ExperimentConfig) positionHelper.experimentHolder.experimentConfig)
                                .isEnabled(2306132288146515405L)
                                || (GraphQLFeedStoryCategory) ((TreeModel) node).getEnum(
                                        50511102,
                                        GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE)
                                        != GraphQLFeedStoryCategory.FIXED_POSITION)
                                && (category = (GraphQLFeedStoryCategory) ((TreeModel) node).getEnum(
                                        50511102,
                                        GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE))
                                        != GraphQLFeedStoryCategory.A08) {
                            if (category == GraphQLFeedStoryCategory.ENGAGEMENT) {
                                if (((ExperimentConfig) positionHelper.experimentHolder.experimentConfig)
                                        .isEnabled(289278935836138L)) {
                                    // With this experiment on, an ENGAGEMENT story is kept only
                                    // when that field equals the given unit name. A null field
                                    // gives false, not an exception, because equals is called on
                                    // the literal.
                                    eligible = "EntQuickPromotionGYSJHscrollUnit".equals(node.AA9(139));
                                } else {
                                    eligible = ((ExperimentConfig) positionHelper.experimentHolder.experimentConfig)
                                            .isEnabled(289278935705064L);
                                }
                            } else {
                                eligible = true;
                            }
                        } else {
                            eligible = false;
                        }

                        // Besides the category rules, the node must be a Tree. Stories that fail
                        // either test are left out of storage but stay in the list posted to the
                        // coordinator.
                        if (eligible && story.getNode() instanceof Tree) {
                            filteredBuilder.add(story);
                        }
                    }
                    list = filteredBuilder.build();
                    Tracer.A03("CRFStorageController.insert");
                    try {
                        storageController.logger.logWithKey("CRFStorageController",
                                "insertStories", "StoriesNum", list.size());
                        StorageHandler storageHandler = storageController.storageHandler;
                        Tracer.A03("CRFStorageHandlerImpl.insert");
                        try {
                            ImmutableList.Builder itemsBuilder = ImmutableList.builder();
                            for (int index = 0; index < list.size(); index++) {
                                itemsBuilder.add(StoryItemConverter.convert((Story) list.get(index)));
                            }
                            ImmutableList items = itemsBuilder.build();
                            // The insert goes on the storage task queue, so it runs
                            // asynchronously. The purge tasks below are queued after it.
                            storageHandler.taskQueue.enqueue(new StorageInsertTask(storageHandler.storageStore,
                                    new StoryBatch(items, storageHandler.feedKey)));

                            // Purging is sampled. With sampleRate 10, nextInt(10) gives 0 to 9 and
                            // only 0 purges, so about one call in ten purges. A rate of 0 or less
                            // never purges, and never calls nextInt, which rejects a bound below
                            // 1.
                            int sampleRate = storageHandler.feedConfig.sampleRate;
                            boolean shouldPurge;
                            if (sampleRate > 0) {
                                shouldPurge = storageHandler.random.nextInt(sampleRate) == 0;
                            } else {
                                shouldPurge = false;
                            }

                            FeedConfig handlerConfig = storageHandler.feedConfig;
                            AnalyticsLogger4.logWithKeys(storageHandler.logger, "CRFStorageHandlerImpl",
                                    "maybePurgeStories",
                                    "shouldPurge", shouldPurge,
                                    "sampleRate", handlerConfig.sampleRate,
                                    "MaxAllowedStoriesInStorage",
                                    handlerConfig.maxStoriesInStorage, null, null);
                            if (shouldPurge) {
                                ImmutableList purgeTypes = storageHandler.feedConfig.purgeTypes;
                                int purgeTypeCount = purgeTypes.size();
                                // One purge is queued per configured feed type, each capped at the
                                // same maxStoriesInStorage. An empty purgeTypes list queues
                                // nothing even when sampled.
                                for (int index = 0; index < purgeTypeCount; index++) {
                                    FeedType type = (FeedType) purgeTypes.get(index);
                                    storageHandler.taskQueue.enqueue(new PurgeTask(storageHandler.storageStore,
                                            new PurgeRequest(type, storageHandler.feedConfig.maxStoriesInStorage)));
                                }
                            }
                        } finally {
                            Tracer.A02();
                        }
                    } finally {
                        Tracer.A02();
                    }

                    // latestPage is set in doInitialize only when recent VPVs are enabled, and it
                    // stays null when no serializer config exists. In those cases this step is
                    // skipped.
                    if (crfCoordinator.latestPage != null) {
                        ImmutableList storyRefs = result.stories;
                        if (CollectionUtil.isNotEmpty(storyRefs)) {
                            RecentVpvHelper recentVpvHelper = crfCoordinator.latestPage;
                            if (storyRefs != null) {
                                Iterator iterator = storyRefs.iterator();
                                // Each returned story id is removed from the VPV store. Null or
                                // empty ids are skipped, and an id not in the store is simply not
                                // found.
                                while (iterator.hasNext()) {
                                    StoryRef entry = (StoryRef) iterator.next();
                                    RecentVpvStore tracker = recentVpvHelper.cache;
                                    String id = entry.id;
                                    if (!Platform.stringIsNullOrEmpty(id)) {
                                        tracker.store.remove(id);
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    Tracer.A02();
                }
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs on the INITIALIZE event. It registers this loader as the network listener, builds the
     * one coordinator and head/tail loader, and then sets up the coordinator's pools, worker,
     * handler, storage controller and optional VPV helper in that order.
     */
    private void doInitialize() {
        Tracer.A03("CSRDataLoaderImpl.doInitialize");
        try {
            logger.log("CSRDataLoaderImpl", "doInitialize() called");
            perfLogger.markPoint("crf_initialize_start");
            NetworkController controller = this.networkController;
            controller.networkListener = this;
            AnalyticsLogger4 controllerLogger = controller.logger = logger;
            // The same instance fills all three coordinator fields, so calls through coordinator,
            // storyCoordinator and crfCoordinator all reach one object.
            DataCoordinator dataCoordinator = new DataCoordinator(dataCoordinatorProvider, controller, this,
                    feedConfig, storyCollectionHolder, perfLogger, adPositionHelper, controllerLogger);
            crfCoordinator = dataCoordinator;
            coordinator = dataCoordinator;
            storyCoordinator = dataCoordinator;
            headTailLoader = new HeadTailLoader(headTailLoaderProvider, dataCoordinator, feedConfig);
            Tracer.A03("CRFDataCoordinatorImpl.initialize");
            try {
                dataCoordinator.logger.log("CRFDataCoordinatorImpl", "Initializing CRFDataCoordinatorImpl");
                // The pool container must exist before the worker that is given it, and
                // getCachedStory reads its cachedStories.
                PoolContainer storyPools = dataCoordinator.workerStateMachine =
                        new PoolContainer(dataCoordinator.mainProvider, dataCoordinator.params);
                dataCoordinator.workerController = new StoryCollectionWorker(dataCoordinator, dataCoordinator.params,
                        storyPools, dataCoordinator.logger,
                        new APAProviderShape0S0000000(dataCoordinator.networkProvider, 65),
                        new ProcessorState());

                // the story collection handler is created once and shared
                StoryCollectionHolder holder = dataCoordinator.collectionHolder;
                // Double-checked creation. The unlocked test skips the lock once the handler
                // exists, and the test inside the lock stops two callers from both starting a
                // thread. The new handler is also added to the holder's list, so onDestroy shuts
                // it down.
                if (holder.storyHandler == null) {
                    synchronized (holder) {
                        if (holder.storyHandler == null) {
                            HandlerThread thread = holder.threadFactory.newHandlerThread("crf_story_collection",
                                    ThreadPriority.DEFAULT);
                            thread.start();
                            StoryCollectionHandler storyHandler = holder.storyHandler =
                                    new StoryCollectionHandler(thread.getLooper(), null, null);
                            holder.handlers.add(storyHandler);
                        }
                    }
                }
                // The shared story handler is where NetworkStoriesTask, TailFetchTask,
                // NetworkErrorTask and TearDownTask are all posted.
                dataCoordinator.handler = holder.storyHandler;
                dataCoordinator.storageController = new StorageController(dataCoordinator.params,
                        dataCoordinator.collectionHolder, dataCoordinator.perfLogger, dataCoordinator.logger,
                        new APAProviderShape0S0000000(dataCoordinator.storageProvider, 73));
                FeedConfig coordinatorConfig = dataCoordinator.params;
                if (coordinatorConfig.recentVpvsEnabled) {
                    RecentVPVsManager manager =
                            (RecentVPVsManager) ServiceLocator.getInstance(0, 8455, dataCoordinator.stateHolder);
                    RecentVpvHelper recentVpvHelper;
                    // Locking the manager makes lookup and creation of a cache for one id atomic.
                    // Two loaders with the same vpvCacheId therefore share one helper, and its
                    // persisted data is loaded only once.
                    synchronized (manager) {
                        RecentVPVsSerializerConfig serializerConfig = coordinatorConfig.vpvSerializerConfig;
                        if (serializerConfig == null) {
                            recentVpvHelper = null;
                        } else {
                            int cacheId = coordinatorConfig.vpvCacheId;
                            Map helpers = manager.A01;
                            Integer key = cacheId;
                            PersistentCache cache = (PersistentCache) helpers.get(key);
                            // On first use of an id, a cache is built with an id-suffixed tag,
                            // serializer name and preference key, loaded from preferences, and
                            // registered for later callers. For example, vpvCacheId 3 gives the
                            // tag "RecentVpvHelperTag_3".
                            if (cache == null) {
                                RecentVpvHelper helper =
                                        new RecentVpvHelper(RecentVpvTrackerFactory.create(manager.A02), cacheId);
                                PersistentCacheBuilder cacheBuilder = new PersistentCacheBuilder();
                                cacheBuilder.tag = StringHelper.concat("RecentVpvHelperTag_", cacheId);
                                cacheBuilder.value = helper;
                                cacheBuilder.prefs =
                                        (FbSharedPreferences) ServiceLocator.getInstance(0, 34166, manager.A00);
                                cacheBuilder.serializer = new RecentVPVsSerializer(serializerConfig,
                                        StringHelper.concat("RecentVPVsSerializer_", cacheId));
                                cacheBuilder.prefKey =
                                        (PrefKey) ((PrefKeyPath) VpvPrefKeys.ROOT).extend(String.valueOf(cacheId));
                                cache = cacheBuilder.build();
                                cache.load();
                                manager.A01.put(key, cache);
                            }
                            recentVpvHelper = (RecentVpvHelper) cache.value;
                        }
                    }
                    dataCoordinator.latestPage = recentVpvHelper;
                }
            } finally {
                Tracer.A02();
            }
            perfLogger.markPoint("crf_initialize_end");
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs for TEAR_DOWN. It posts the coordinator's tear-down, shuts down every handler in the
     * holder, and resets the perf logger's markers, stats and listener. It then posts the
     * emitter's tear-down and runs the network tear-down on that controller's executor.
     */
    private void onDestroy() {
        logger.log("CSRDataLoaderImpl", "onDestroy");
        perfLogger.markPoint("crf_tear_down_start");
        DataCoordinator dataCoordinator = this.coordinator;
        TearDownTask tearDownTask = new TearDownTask(dataCoordinator);
        // The task is posted before the loop below shuts down the holder's handlers, and this
        // coordinator's handler is among them.
        dataCoordinator.handler.post(tearDownTask);
        StoryCollectionHolder holder = this.storyCollectionHolder;
        if (!holder.handlers.isEmpty()) {
            for (ManagedHandler managedHandler : (List<ManagedHandler>) holder.handlers) {
                managedHandler.shutdown();
            }
        }
        PerfLogger2 perfLogger = this.perfLogger;
        perfLogger.markers.clear();
        // Stats go back to LoaderStats.EMPTY. A later batch then again sees a null firstFetchEnd
        // and logs a first fetch end once more.
        perfLogger.stats = LoaderStats.EMPTY;
        perfLogger.setListener(null);
        StoryEmitter storyEmitter = this.emitter;
        storyEmitter.handler.post(new EmitterTearDownTask(storyEmitter));
        NetworkController controller = this.networkController;
        Tracer.A03("CRFNetworkController.tearDown");
        try {
            controller.executor.execute(new NetworkTearDownTask(controller));
        } finally {
            Tracer.A02();
        }
    }

    private void handleNetworkError() {
        DataCoordinator crfCoordinator = this.crfCoordinator;
        Tracer.A03("CRFDataCoordinatorImpl.handleNetworkError");
        try {
            crfCoordinator.logger.log(
                    "CRFDataCoordinatorImpl", "handleNetworkError");
            NetworkErrorTask task = new NetworkErrorTask(crfCoordinator);
            crfCoordinator.handler.post(task);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs when a batch comes back. It records first-fetch stats once, merges the batch into the
     * emitter's collection, dispatches the visible stories, caches each story, and reports UI
     * timing and counts.
     */
    private void sendNewStoriesToUI(LoadStoriesMessage loadStoriesMessage) {
        Tracer.A03("CSRDataLoaderImpl.sendNewStoriesToUI");
        try {
            AnalyticsLogger4.logWithKeys(
                    this.logger,
                    "CSRDataLoaderImpl",
                    "sendNewStoriesToUI",
                    "NumOfStoriesToSend",
                    loadStoriesMessage.batch.stories.size(),
                    "PoolRemainingStories",
                    loadStoriesMessage.batch.poolRemaining,
                    "StoriesToSend",
                    loadStoriesMessage.batch.stories,
                    null, null);

            PerfLogger2 perfLogger = this.perfLogger;
            NewStoriesBatch newStoriesBatch = loadStoriesMessage.batch;
            perfLogger.uiReporter.start();
            perfLogger.markPoint("crf_send_to_ui_start");

            Tracer.A03("CRFAnalyticsDispatcher.maybeLogCRF1stFetchEnd");
            try {
                LoaderStats previousStats = perfLogger.stats;
                // Only the first batch since the stats were last reset gets here. It builds new
                // stats with the batch's cause, size, network count, seen count and the current
                // time, and keeps the load start, last fetch, fetch count and earlier seen count.
                if (previousStats.firstFetchEnd == null) {
                    long now = ((Clock2) ServiceLocator.getInstance(
                            0, 33585,
                            perfLogger.clockProvider)).now();
                    LoaderStats updatedStats = new LoaderStats(
                            previousStats.loadStart,
                            previousStats.lastFetch,
                            newStoriesBatch.fetchCause.toString(),
                            newStoriesBatch.stories.size(),
                            newStoriesBatch.networkCount,
                            previousStats.fetchCount,
                            previousStats.seenCount,
                            now,
                            newStoriesBatch.seenCount
                    );
                    perfLogger.stats = updatedStats;
                    // The first-fetch-end log is written only when a last fetch was already
                    // recorded.
                    if (updatedStats.lastFetch != null) {
                        PerfLogger2.logFirstFetchEnd(perfLogger);
                    }
                }
            } finally {
                Tracer.A02();
            }
            StoryEmitter storyEmitter = this.emitter;
            NewStoriesBatch batch = loadStoriesMessage.batch;
            LoaderStats currentStats = this.perfLogger.stats;
            Tracer.A03("CSREmitterConnectionImpl.processNewStories");
            try {
                storyEmitter.perfLogger.markPoint("CRF_PROCESS_NEW_STORIES");
                FetchCause fetchCause = batch.fetchCause;
                AnalyticsLogger4.logKeyValue(
                        storyEmitter.logger,
                        "CSREmitterConnectionImpl",
                        "ProcessNewStories",
                        "fetchCause",
                        fetchCause);
                ImmutableList stories = batch.stories;
                // Pull-to-refresh, preload and prefetch batches replace what is shown. Head, tail
                // and normal fetches append.
                boolean clearFirst = fetchCause == FetchCause.PULL_TO_REFRESH
                        || fetchCause == FetchCause.PRELOAD
                        || fetchCause == FetchCause.PREFETCH;

                // An empty replacing batch does not clear the collection, so a refresh that
                // returns nothing leaves the current stories on screen.
                if (clearFirst && !stories.isEmpty()) {
                    StatefulUICollection collection = storyEmitter.collection;
                    synchronized (collection) {
                        Tracer.A03("CSRStatefulUICollection.clear");
                        try {
                            collection.stories.clear();
                            collection.uiUpdater.clear();
                            StatefulUICollection.refresh(collection);
                        } finally {
                            Tracer.A02();
                        }
                    }
                }

                StatefulUICollection collection = storyEmitter.collection;
                synchronized (collection) {
                    Tracer.A03("CSRStatefulUICollection.append");
                    try {
                        for (int index = 0; index < stories.size(); index++) {
                            Tree story = (Tree) stories.get(index);
                            GSTModelShape1S0000000 nd = (GSTModelShape1S0000000) story;
                            String storyKey = AdPositionHelper.storyKey(nd);
                            StoryAttachment attachment = nd.A6y(2);
                            String adId;
                            if (attachment == null) {
                                adId = null;
                            } else {
                                adId = attachment.getId();
                            }

                            // a story not yet in the collection is only kept when its ad position is allowed
                            if (!collection.stories.containsKey(storyKey)) {
                                AdPositionHelper adHelper = collection.adHelper;
                                int size = collection.stories.size();
                                boolean positionAllowed = !adHelper.positionChecker
                                        .isGroupsTabAdExceedMinAllowedPosition(nd.A6y(2), size);

                                collection.uiUpdater.insert(story, storyKey, collection.stories.size(),
                                        positionAllowed);
                                if (!positionAllowed) {
                                    continue;
                                }
                            }

                            collection.stories.put(storyKey, story);

                            // Maps the attachment id to the story key for stories with a non-empty
                            // id. Stories without an attachment have a null id and are skipped.
                            if (!Platform.stringIsNullOrEmpty(adId)) {
                                collection.adKeys.put(adId, storyKey);
                            }
                        }

                        StatefulUICollection.refresh(collection);
                        // The updater receives the whole collection after each batch, not only the
                        // new stories.
                        collection.uiUpdater.setAll(collection.stories.values());
                    } finally {
                        Tracer.A02();
                    }
                }
                StatefulUICollection collection2 = storyEmitter.collection;
                boolean replacing = batch.replace;
                // The batch's replace flag is set before dispatch, so listeners of the visible
                // list see the matching mode.
                collection2.replacing.set(replacing);
                storyEmitter.dispatch((ImmutableList) storyEmitter.collection.visibleStories.get(), currentStats);
                StoryListener2 listener = storyEmitter.listener;
                UIUpdateCallback callback = new UIUpdateCallback(storyEmitter);

                // Every story in the batch is cached under the same key used in the collection,
                // including any skipped above for ad position.
                for (int index = 0; index < stories.size(); index++) {
                    String key = AdPositionHelper.storyKey((GSTModelShape1S0000000) stories.get(index));
                    listener.cache.put(key, stories.get(index), callback, CacheMode.DEFAULT);
                }
            } finally {
                Tracer.A02();
            }

            PerfLogger2 perfLogger2 = this.perfLogger;
            newStoriesBatch = loadStoriesMessage.batch;
            perfLogger2.putInt("crf_total_stories_sent_num",
                    newStoriesBatch.stories.size());
            perfLogger2.putInt("crf_network_stories_sent_num",
                    newStoriesBatch.networkCount);
            perfLogger2.putInt("crf_seen_stories_sent_num",
                    newStoriesBatch.seenCount);
            perfLogger2.putString("crf_sent_to_ui_fetch_cause",
                    newStoriesBatch.fetchCause.toString());
            StatsReporter.report(perfLogger2.uiReporter, (short) 2);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs for HEAD_LOAD. During a prefetch it only starts a network head fetch. Otherwise it
     * restarts the coordinator's machine for this cause, loads from storage in
     * PRELOADING_COMPLETED or fetches from the network in any other state, and then sends the
     * storage event.
     */
    private void handleHeadLoadEvent(final HeadLoadEvent headLoadEvent) {
        FetchCause fetchCause = headLoadEvent.fetchCause;
        Tracer.A03("CSRDataLoaderImpl.handlerHeadLoadEvent");
        try {
            logger.logWithKey("CSRDataLoaderImpl",
                    "going to perform head Load", "fetchCause", fetchCause);
            PerfLogger2 perfLogger = this.perfLogger;
            boolean loadAllowed = this.isLoadAllowed();
            String state = ((LoaderState) stateMachine.currentKey).toString();
            perfLogger.markPoint("crf_head_loading_start");
            perfLogger.putString("crf_loader_state_pre_head_load", state);
            PerfLogger2.logFetchStart(perfLogger, fetchCause, loadAllowed);
            // Whether PREFETCHING accepts HEAD_LOAD at all, and into which state it moves, is
            // fixed by the experiment check in newStateMachine.
            if ((LoaderState) stateMachine.currentKey == LoaderState.PREFETCHING) {
                logger.log(
                        "CSRDataLoaderImpl",
                        "Head Load was called before prefetch was completed.");
                coordinator.fetchNetworkHead(fetchCause);
            } else {
                coordinator.restartStateMachine(fetchCause);
                // Example: a head load from PRELOADING_COMPLETED reads stored stories and skips
                // the network. From INITIALIZED or IDLE it goes to the network.
                if ((LoaderState) stateMachine.currentKey != LoaderState.PRELOADING_COMPLETED) {
                    coordinator.fetchNetworkHead(fetchCause);
                } else {
                    perfLogger.markPoint("crf_storage_head_load_skip");
                    coordinator.loadStorageStories(fetchCause);
                }

                coordinator.sendStorageEvent(fetchCause);
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs for TAIL_LOAD. It always uses TAIL_FETCH as the cause, whatever cause was passed to
     * doTailLoad, and posts the fetch to the coordinator thread.
     */
    private void handleTailLoadEvent() {
        Tracer.A03("CSRDataLoaderImpl.handlerTailLoadEvent");
        try {
            FetchCause fetchCause = FetchCause.TAIL_FETCH;
            logger.logWithKey("CSRDataLoaderImpl",
                    "going to perform Tail Load", "fetchCause", fetchCause);
            PerfLogger2 perfLogger = this.perfLogger;
            boolean loadAllowed = this.isLoadAllowed();
            perfLogger.markPoint("crf_tail_loading_start");
            PerfLogger2.logFetchStart(perfLogger, fetchCause, loadAllowed);
            DataCoordinator crfCoordinator = this.coordinator;
            Tracer.A03("CRFDataCoordinatorImpl.performTailFetch");
            try {
                crfCoordinator.logger.logWithKey(
                        "CRFDataCoordinatorImpl", "performTailFetch",
                        "fetchCause", fetchCause);
                TailFetchTask task = new TailFetchTask(crfCoordinator,
                        fetchCause);
                crfCoordinator.handler.post(task);
            } finally {
                Tracer.A02();
            }
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs for PREFETCH. It restarts the coordinator's machine with PREFETCH and sends the storage
     * event. No network fetch is started here.
     */
    private void handlerPrefetchEvent() {
        Tracer.A03("CSRDataLoaderImpl.handlerPrefetchEvent");
        try {
            logger.log("CSRDataLoaderImpl", "going to perform prefect");
            final PerfLogger2 perfLogger = this.perfLogger;
            final FetchCause fetchCause = FetchCause.PREFETCH;
            perfLogger.markPoint("crf_prefetch_start");
            PerfLogger2.logFetchCause(perfLogger, fetchCause);
            this.coordinator.restartStateMachine(fetchCause);
            this.coordinator.sendStorageEvent(fetchCause);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Runs for PRELOAD. It always ends with a network head fetch.
     */
    private void handlerPreloadEvent() {
        Tracer.A03("CSRDataLoaderImpl.handlerPreloadEvent");
        try {
            logger.log("CSRDataLoaderImpl", "going to perform preload");
            PerfLogger2 perfLogger = this.perfLogger;
            FetchCause fetchCause = FetchCause.PRELOAD;
            perfLogger.markPoint("crf_preload_start");
            PerfLogger2.logFetchCause(perfLogger, fetchCause);
            // A preload that follows a finished prefetch keeps the coordinator state the prefetch
            // left, so the restart is skipped only in that case.
            if ((LoaderState) stateMachine.currentKey != LoaderState.PREFETCHING_COMPLETED) {
                coordinator.restartStateMachine(fetchCause);
            }

            coordinator.fetchNetworkHead(fetchCause);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Adds the transition from PRELOADING_COMPLETED to PREFETCHING on a PREFETCH event.
     *
     * @param stateMachine state machine to be modified with PREFETCHING transition
     */
    private final void addPrefetchTransition(final StateMachine stateMachine) {
        Tracer.A03("CrfSurfaceDataLoader.mutateStateMachineStates");
        try {
            stateMachine.putEntry(
                    LoaderState.PRELOADING_COMPLETED,
                    LoaderEvent.PREFETCH,
                    LoaderState.PREFETCHING);
        } finally {
            Tracer.A02();
        }
    }

    /**
     * Builds the transition table, starting in INITIAL. Each entry is a source state, an event and
     * a target state. TEAR_DOWN leads back to INITIAL from every state listed here other than
     * INITIAL. NETWORK_ERROR keeps HEAD_LOADING and TAIL_LOADING where they are and ends
     * PREFETCHING.
     */
    private StateMachine newStateMachine() {
        StateMachine stateMachine = new StateMachine(LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.INITIAL, LoaderEvent.INITIALIZE, LoaderState.INITIALIZED);
        stateMachine.putEntry(LoaderState.INITIALIZED, LoaderEvent.PREFETCH, LoaderState.PREFETCHING);
        stateMachine.putEntry(LoaderState.INITIALIZED, LoaderEvent.PRELOAD, LoaderState.PRELOADING);
        stateMachine.putEntry(LoaderState.PRELOADING_COMPLETED, LoaderEvent.TAIL_LOAD, LoaderState.TAIL_LOADING);
        stateMachine.putEntry(LoaderState.PRELOADING_COMPLETED, LoaderEvent.HEAD_LOAD, LoaderState.HEAD_LOADING);
        stateMachine.putEntry(LoaderState.INITIALIZED, LoaderEvent.HEAD_LOAD, LoaderState.HEAD_LOADING);
        // The experiment decides where a head load during a prefetch goes: straight to
        // HEAD_LOADING, or to PRELOADING.
        if (((ExperimentConfig) feedConfig.experimentConfig).isEnabled(284919541207672L)) {
            stateMachine.putEntry(LoaderState.PREFETCHING, LoaderEvent.HEAD_LOAD, LoaderState.HEAD_LOADING);
        } else {
            stateMachine.putEntry(LoaderState.PREFETCHING, LoaderEvent.HEAD_LOAD, LoaderState.PRELOADING);
        }

        // A prefetch finishes either when its stories return or on a network error. Either way,
        // onEntryMoved then starts a preload.
        stateMachine.putEntry(LoaderState.PREFETCHING, LoaderEvent.CRF_STORY_RETURN_TO_UI, LoaderState.PREFETCHING_COMPLETED);
        stateMachine.putEntry(LoaderState.PREFETCHING_COMPLETED, LoaderEvent.PRELOAD, LoaderState.PRELOADING);
        stateMachine.putEntry(LoaderState.PREFETCHING, LoaderEvent.NETWORK_ERROR, LoaderState.PREFETCHING_COMPLETED);
        stateMachine.putEntry(LoaderState.PRELOADING, LoaderEvent.CRF_STORY_RETURN_TO_UI, LoaderState.PRELOADING_COMPLETED);
        stateMachine.putEntry(LoaderState.PRELOADING, LoaderEvent.STORAGE_PRELOAD_COMPLETED, LoaderState.PRELOADING_COMPLETED);
        stateMachine.putEntry(LoaderState.IDLE, LoaderEvent.HEAD_LOAD, LoaderState.HEAD_LOADING);
        stateMachine.putEntry(LoaderState.TAIL_LOADING, LoaderEvent.HEAD_LOAD, LoaderState.HEAD_LOADING);
        stateMachine.putEntry(LoaderState.IDLE, LoaderEvent.TAIL_LOAD, LoaderState.TAIL_LOADING);
        // Both head and tail loads settle in IDLE once their batch reaches the UI. From IDLE,
        // either kind of load can start again.
        stateMachine.putEntry(LoaderState.HEAD_LOADING, LoaderEvent.CRF_STORY_RETURN_TO_UI, LoaderState.IDLE);
        stateMachine.putEntry(LoaderState.TAIL_LOADING, LoaderEvent.CRF_STORY_RETURN_TO_UI, LoaderState.IDLE);
        stateMachine.putEntry(LoaderState.INITIALIZED, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.HEAD_LOADING, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.IDLE, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.PREFETCHING, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.PREFETCHING_COMPLETED, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.PRELOADING, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.PRELOADING_COMPLETED, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.TAIL_LOADING, LoaderEvent.TEAR_DOWN, LoaderState.INITIAL);
        stateMachine.putEntry(LoaderState.TAIL_LOADING, LoaderEvent.NETWORK_ERROR, LoaderState.TAIL_LOADING);
        stateMachine.putEntry(LoaderState.HEAD_LOADING, LoaderEvent.NETWORK_ERROR, LoaderState.HEAD_LOADING);
        addPrefetchTransition(stateMachine);
        // Set last, after every entry is in place, so that onEntryUpdated and onEntryMoved on this
        // loader receive the transitions.
        stateMachine.listener = this;
        return stateMachine;
    }
}
