/*
 * Drives a feed loader from its state machine's callbacks. onEntryUpdated switches on the event's
 * ordinal to do one of several jobs: build the loader's session, coordinator threads and
 * listeners; start a head load; post tail-load or reset tasks to the coordinator; merge returned
 * stories into the visible collection; or tear all of it down again. onEntryMoved reacts to the
 * move itself by dispatching a follow-up TailLoadEvent after stories come back, and by posting a
 * delayed live-feed runnable once the loader is IDLE. Every branch reads and writes shared fields
 * on the wrapped StateMachineFeedDataLoader and its coordinator. The story-returned branch uses
 * the session that the ClearEvent branch creates, and the teardown branch nulls the handler and
 * coordinator references that ClearEvent filled in.
 */
package app.selfupdate;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.api.feed.FetchFeedParams;
import com.facebook.api.feed.FetchFeedResult;
import com.facebook.api.feedtype.FeedType;
import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.perftest.PerfTestConfig;
import com.facebook.common.util.TriState;
import com.facebook.composer.publish.api.model.EditPostParams;
import com.facebook.composer.publish.api.model.PostParamsWrapper;
import com.facebook.composer.publish.common.PendingStory;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;
import com.facebook.feed.freshfeed.skipmaterialization.ClientEdgeMetaData;
import com.facebook.feed.freshfeed.init.LiveFeedInitializer;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.feed.performance.InterruptionStateManager;
import com.facebook.feed.util.injection.FeedClientSideInjectionTool;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.enums.GraphQLMegaphoneLocation;
import com.facebook.graphql.model.BaseImpression;
import com.facebook.graphql.model.EgoUnit;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLPageInfo;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.Sponsorable;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.graphql.modelutil.GQLTypeModelMBuilderShape0S0100000;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0100000;
import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.quicklog.EventBuilder;
import com.facebook.quicklog.QuickPerformanceLogger;
import com.facebook.user.model.User;
import com.google.common.base.Objects;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Keeps no state of its own beyond the loader. Each service is fetched through ServiceLocator with
 * the loader's scope (or the coordinator's injector), so the listener's behaviour follows
 * whichever scope that loader carries.
 */
public final class FeedDataLoaderStateListener implements LoaderCallbacks {
    /**
     * Every callback reads and mutates this loader's fields (stateMachine, sessionState,
     * coordinator, unitCollection, listeners, fetchReason and the counters), so all changes made
     * here are visible to the loader's other users.
     */
    public final StateMachineFeedDataLoader loader;

    public FeedDataLoaderStateListener(StateMachineFeedDataLoader loader) {
        this.loader = loader;
    }

    /**
     * Starts the live feed only when the gatekeeper enables it, the loader's feed type equals
     * FeedType.A07 and the gatekeeper does not ask for a deferred start. Any other combination
     * returns without side effects. Called from the ClearEvent branch once the coordinator's
     * handlers and fetcher exist.
     */
    public static void initializeLiveFeed(FeedDataLoaderStateListener listener) {
        Tracer.A03("StateMachineFeedDataLoader.initializeLiveFeed");
        try {
            // The gatekeeper is looked up twice with the same locator key. The outer check asks
            // whether live feed is on at all; the inner one, on the next condition, asks whether
            // its start is deferred.
            if (((LiveFeedGatekeeper) ServiceLocator.getService(7, 41407, listener.loader.scope)).isLiveFeedEnabled()) {
                StateMachineFeedDataLoader feedDataLoader = listener.loader;
                ScopeState scope = feedDataLoader.scope;
                // Objects.equal is null-safe, so a loader whose feedType is null simply does not
                // start the live feed here.
                if (Objects.equal(feedDataLoader.feedType, FeedType.A07) && !((LiveFeedGatekeeper) ServiceLocator.getService(7, 41407, scope)).isStartDeferred()) {
                    StateMachineFeedDataLoader.startLiveFeed(listener.loader);
                }
            }
        } finally {
            Tracer.A02();
        }
    }

    @Override
    public void onEntryAdded(Object state, StateEvent event) {
    }

    /**
     * Handles the move into newState. Two independent checks run in order: a story-returned event
     * may dispatch a TailLoadEvent, and then reaching IDLE may schedule the live-feed runnable.
     * Both can fire for the same move.
     */
    @Override
    public void onEntryMoved(Object oldState, Object newState, StateEvent event) {
        LoaderState state = (LoaderState) newState;
        // Ordinal 4 is the same event kind that onEntryUpdated casts to StoryReturnedResult. Any
        // reordering of the LoaderEvent enum changes which event reaches this cast.
        if (((LoaderEvent) event.getEventType()).ordinal() == 4) {
            StoryReturnedResult storyReturnedResult = (StoryReturnedResult) event;
            Tracer.A03("StateMachineFeedDataLoader.maybeTriggerTailLoad");
            try {
                // Tail loads are chained only from IDLE and only when the returned batch was
                // non-empty. An empty batch stops the chain, which keeps an exhausted feed from
                // dispatching tail loads in a loop.
                if ((LoaderState) this.loader.stateMachine.currentKey == LoaderState.IDLE && !storyReturnedResult.stories.isEmpty()) {
                    // An empty collection means nothing is on screen yet, so a tail load is
                    // requested without checking scroll position.
                    if (this.loader.unitCollection.size() == 0) {
                        this.loader.log("Trigger tail load because FUC is empty");
                        this.loader.stateMachine.dispatch(new TailLoadEvent(false));
                    } else if (!this.loader.listeners.listenerList.isEmpty() && this.loader.listeners.isAtBottom()) {
                        // With items present, a tail load is dispatched only if at least one
                        // listener exists and the listeners report being at the bottom. isAtBottom
                        // is not consulted when the listener list is empty.
                        this.loader.log("Trigger tail load because at bottom");
                        this.loader.stateMachine.dispatch(new TailLoadEvent(false));
                    }
                } else {
                    // Only the outer failure (not IDLE, or no stories) is logged. An IDLE move
                    // with stories that meets neither inner condition dispatches and logs nothing.
                    this.loader.log("Cannot trigger tail load");
                }
            } finally {
                Tracer.A02();
            }
        }
        // Uses the new state passed in, not stateMachine.currentKey, to decide whether the loader
        // has settled.
        if (state == LoaderState.IDLE) {
            StateMachineFeedDataLoader feedDataLoader = this.loader;
            // liveFeedPosted is not changed in this method. It is cleared in the teardown branch,
            // so repeated moves into IDLE post one runnable each while it stays false.
            if (!feedDataLoader.liveFeedPosted) {
                ScopeState scope = feedDataLoader.scope;
                // The teardown branch calls removeCallbacksAndMessages(null) on this same
                // locator-provided Handler, which drops a LiveFeedRunnable that has not run yet.
                Handler handler = (Handler) ServiceLocator.getService(9, 34301, scope);
                LiveFeedRunnable liveFeedRunnable = new LiveFeedRunnable(this);
                LiveFeedGatekeeper gatekeeper = (LiveFeedGatekeeper) ServiceLocator.getService(7, 41407, scope);
                // The delay is read from MobileConfig once and cached on the gatekeeper. Later
                // calls reuse gateInt even if the config changes, and 0 is used when the value is
                // absent.
                if (gatekeeper.gateInt == null) {
                    gatekeeper.gateInt = ((MobileConfig) gatekeeper.qeProvider).getIntValue(564285688382124L, 0);
                }
                // With the default of 0 the runnable is queued to run as soon as the handler's
                // looper reaches it, not synchronously inside this callback.
                handler.postDelayed(liveFeedRunnable, gatekeeper.gateInt.intValue());
            }
        }
    }

    /**
     * Handles one state update. The event's ordinal picks the branch: 0 ClearEvent, 1
     * HeadLoadResult, 2 TailLoadEvent, 3 reset, 4 StoryReturnedResult, 5 teardown. Any other
     * ordinal falls to default and does nothing beyond the log line.
     */
    @Override
    public void onEntryUpdated(Object oldState, Object newState, StateEvent event) {
        LoaderState state = (LoaderState) oldState;
        LoaderState newState2 = (LoaderState) newState;
        // Locale.US keeps the log text independent of the device locale. The old and new state
        // names are logged for every event, including ones the switch ignores.
        this.loader.log(String.format(Locale.US, "About to transition: %s -> %s, on event: %s", state.toString(), newState2.toString(), ((LoaderEvent) event.getEventType()).toString()));
        // Casting event to each concrete subtype relies on the event type's ordinal matching the
        // event class. A mismatch throws ClassCastException inside the branch.
        switch (((LoaderEvent) event.getEventType()).ordinal()) {
            // ClearEvent: builds a fresh load session and the coordinator's worker graph, then
            // registers the loader's listeners. The order matters, because the story preparer
            // needs handlers that ensureHandlerThread creates and the live feed is started only
            // after the coordinator has its fetcher.
            case 0: {
                ClearEvent clearEvent = (ClearEvent) event;
                Tracer.A03("StateMachineFeedDataLoader.initialize");
                try {
                    ((FeedPerfLogger) ServiceLocator.getService(15, 41269, this.loader.scope)).addInitAnnotation("feedInitSource", clearEvent.source);
                    StateMachineFeedDataLoader feedDataLoader = this.loader;
                    FeedType feedType = feedDataLoader.feedType;
                    // One DbSession is assigned to the loader and passed both to the new
                    // FeedLoadSession and, via loadStats2, to coordinator.fetchState. The session
                    // and the coordinator therefore share the same served-from-cache and
                    // served-from-network flags that the story-returned branch reads under its
                    // lock.
                    DbSession loadStats = feedDataLoader.loadStats = new DbSession();
                    APAProviderShape0S0000000 provider = (APAProviderShape0S0000000) ServiceLocator.getService(22, 25394, feedDataLoader.scope);
                    FeedPage unitCollection = feedDataLoader.unitCollection;
                    FeedLoaderListener listeners = feedDataLoader.listeners;
                    InjectProvider lazyProvider = ProviderFactory.create(8936, provider);
                    PerfTestConfig.A00(provider);
                    // Replaces any earlier session. Its needsRefresh, placeholder and sort-key
                    // state start over, and the previous session object is no longer referenced by
                    // the loader.
                    feedDataLoader.sessionState = new FeedLoadSession(provider, unitCollection, listeners, feedType, loadStats, lazyProvider);
                    StateMachineFeedDataLoader feedDataLoader2 = this.loader;
                    // The session's listener is set here and cleared first thing in teardown. The
                    // story-returned branch checks it for null before notifying cache listeners or
                    // posting the first-unit runnable.
                    feedDataLoader2.sessionState.listener = new LiveFeedListener(feedDataLoader2);
                    FeedDataLoaderCoordinatorImpl coordinator = feedDataLoader2.coordinator;
                    DbSession loadStats2 = feedDataLoader2.loadStats;
                    Tracer.A03("FeedDataLoaderCoordinator.initialize");
                    try {
                        // The coordinator's fetch state is set before any worker is built, because
                        // CollectionTask below is constructed with coordinator.fetchState.
                        coordinator.fetchState = loadStats2;
                        AtomicReference mainHandlerRef = coordinator.uiHandlerRef;
                        Looper mainLooper = Looper.getMainLooper();
                        // A fresh main-looper Handler is stored on every ClearEvent, overwriting
                        // any previous one. Teardown swaps it out with getAndSet(null) and clears
                        // its queue.
                        mainHandlerRef.set(new Handler(mainLooper));
                        // Three background handler threads are ensured, each with priority -2,
                        // before the preparer is built. The preparer constructors read
                        // networkHandlerRef and sendHandlerRef immediately and would receive null
                        // otherwise.
                        FeedDataLoaderCoordinatorImpl.ensureHandlerThread(coordinator, coordinator.workHandlerRef, "fresh_feed_story_collection_handler_thread", -2);
                        FeedDataLoaderCoordinatorImpl.ensureHandlerThread(coordinator, coordinator.networkHandlerRef, "first_story_preparer", -2);
                        FeedDataLoaderCoordinatorImpl.ensureHandlerThread(coordinator, coordinator.sendHandlerRef, "first_story_cache_preparer", -2);
                        Object preparer;
                        // An experiment gate chooses between CachedStoryPreparer and
                        // DefaultStoryPreparer. Both take the same four arguments (provider, feed
                        // type, and the two handlers), so the rest of the setup does not depend on
                        // which one is picked.
                        if (((ExperimentGate) ServiceLocator.getService(19, 9875, coordinator.injector)).isEnabled(285215893492625L)) {
                            APAProviderShape0S0000000 preparerProvider = (APAProviderShape0S0000000) ServiceLocator.getService(15, 25948, coordinator.injector);
                            FeedType preparerFeedType = coordinator.feedType;
                            Handler firstStoryHandler = (Handler) coordinator.networkHandlerRef.get();
                            Handler firstStoryCacheHandler = (Handler) coordinator.sendHandlerRef.get();
                            preparer = new CachedStoryPreparer(preparerProvider, preparerFeedType, firstStoryHandler, firstStoryCacheHandler);
                        } else {
                            APAProviderShape0S0000000 preparerProvider = (APAProviderShape0S0000000) ServiceLocator.getService(14, 25981, coordinator.injector);
                            FeedType preparerFeedType = coordinator.feedType;
                            Handler firstStoryHandler = (Handler) coordinator.networkHandlerRef.get();
                            Handler firstStoryCacheHandler = (Handler) coordinator.sendHandlerRef.get();
                            preparer = new DefaultStoryPreparer(preparerProvider, preparerFeedType, firstStoryHandler, firstStoryCacheHandler);
                        }
                        ((StoryPreparer) preparer).init();
                        // The worker wraps the chosen preparer, and the CollectionTask below is
                        // bound to the work handler and to the shared fetch state.
                        APAProviderShape0S0000000 workerProvider = (APAProviderShape0S0000000) ServiceLocator.getService(13, 25919, coordinator.injector);
                        FeedType workerFeedType = coordinator.feedType;
                        FeedStoryManager worker = new FeedStoryManager(workerProvider, workerFeedType, (StoryPreparer) preparer);
                        AtomicReference storyCollectionRef = coordinator.fetchThreadRef;
                        APAProviderShape0S0000000 coordinatorProvider = coordinator.injectorProvider;
                        Handler storyCollectionHandler = (Handler) coordinator.workHandlerRef.get();
                        DbSession coordinatorLoadStats = coordinator.fetchState;
                        FeedType coordinatorFeedType = coordinator.feedType;
                        ExperimentGate experimentGate = ExperimentGates.fromProvider(coordinatorProvider);
                        InjectProvider lazyProvider1 = ProviderFactory.create(41620, coordinatorProvider);
                        InjectProvider lazyProvider2 = ProviderFactory.create(9852, coordinatorProvider);
                        InjectProvider lazyProvider3 = ProviderFactory.create(33133, coordinatorProvider);
                        // The CollectionTask is published through fetchThreadRef. Teardown sets
                        // this reference back to null after it quits the work handler's looper.
                        storyCollectionRef.set(new CollectionTask(coordinatorProvider, worker, storyCollectionHandler, coordinatorLoadStats, coordinator, coordinatorFeedType, experimentGate, lazyProvider1, lazyProvider2, lazyProvider3));
                        AtomicReference prefetcherRef = coordinator.fetcherRef;
                        APAProviderShape0S0000000 prefetcherProvider = (APAProviderShape0S0000000) ServiceLocator.getService(4, 25425, coordinator.injector);
                        FeedType prefetcherFeedType = coordinator.feedType;
                        // The FeedFetcher is stored in fetcherRef. Teardown cancels its network
                        // controller and DB handler after swapping this reference to null.
                        prefetcherRef.set(new FeedFetcher(prefetcherProvider, prefetcherFeedType, coordinator));
                    } finally {
                        Tracer.A02();
                    }
                    // Runs only after every coordinator reference is populated, so a live feed
                    // started here finds its handlers and fetcher in place.
                    initializeLiveFeed(this);
                    StateMachineFeedDataLoader feedDataLoader3 = this.loader;
                    ScopeState scope = feedDataLoader3.scope;
                    // Publishes the loader's coordinator on the scope-wide CoordinatorHolder and
                    // keeps it for the listener assignment below. Teardown writes null back to the
                    // same holder.
                    FeedDataLoaderCoordinatorImpl coordinator2 = (FeedDataLoaderCoordinatorImpl) (((CoordinatorHolder) ServiceLocator.getService(27, 41588, scope)).coordinator = feedDataLoader3.coordinator);
                    CoordinatorListener coordinatorListener = (CoordinatorListener) ServiceLocator.getService(24, 41415, scope);
                    // The CoordinatorListener's coordinator field is written under the listener's
                    // own monitor, here and in teardown.
                    synchronized (coordinatorListener) {
                        coordinatorListener.coordinator = coordinator2;
                    }
                    StateMachineFeedDataLoader feedDataLoader4 = this.loader;
                    // FeedEdgeResolver and CoordinatorListener are added unconditionally on every
                    // ClearEvent. Whether a repeated clear registers them twice depends on
                    // addListener, which is not part of this class.
                    feedDataLoader4.addListener((FeedEdgeResolver) ServiceLocator.getService(12, 41636, feedDataLoader4.scope));
                    StateMachineFeedDataLoader feedDataLoader5 = this.loader;
                    feedDataLoader5.addListener((CoordinatorListener) ServiceLocator.getService(24, 41415, feedDataLoader5.scope));
                    // The collection change listener is added when either of two experiment gates
                    // is on. Teardown removes the same locator instance from unitCollection's
                    // change listeners without checking the gates.
                    if (((ExperimentGate) ServiceLocator.getService(0, 9875, this.loader.scope)).isEnabled(285585261532406L) || ((ExperimentGate) ServiceLocator.getService(0, 9875, this.loader.scope)).isEnabled(285585261466869L)) {
                        StateMachineFeedDataLoader feedDataLoader6 = this.loader;
                        feedDataLoader6.addListener((CollectionChangeListener) ServiceLocator.getService(19, 41614, feedDataLoader6.scope));
                    }
                    StateMachineFeedDataLoader feedDataLoader7 = this.loader;
                    if (((ExperimentGate) ServiceLocator.getService(0, 9875, feedDataLoader7.scope)).isEnabled(285585260811500L)) {
                        // The live load listener is stored on the loader as liveListener and added
                        // as a listener in a single expression, only when its gate is on.
                        feedDataLoader7.addListener(feedDataLoader7.liveListener = (LiveFeedLoadListener) ServiceLocator.getServiceById(41624, feedDataLoader7.scope));
                    }
                    StateMachineFeedDataLoader feedDataLoader8 = this.loader;
                    ((LiveFeedInitializer) ServiceLocator.getService(16, 8215, feedDataLoader8.scope)).A00(feedDataLoader8);
                    // Returning inside the try still runs the finally below before the callback
                    // exits.
                    return;
                } finally {
                    Tracer.A02();
                }
            }
            // HeadLoadResult: starts a new head load session. It counts the load, arms the
            // watchdog, resets perf markers, decides whether a network head fetch is allowed and
            // with what delay, clears the fresh-feed story collection for some feed types, and
            // then starts DB and network fetches in a gate-dependent order.
            case 1: {
                HeadLoadResult headLoadResult = (HeadLoadResult) event;
                Tracer.A03("StateMachineFeedDataLoader.headLoad");
                try {
                    StateMachineFeedDataLoader feedDataLoader = this.loader;
                    boolean shouldHeadFetch = true;
                    // headLoadCount is incremented before any use, so the first head load logs
                    // session "1" and passes 1 to FeedTimeoutConfig.
                    feedDataLoader.headLoadCount++;
                    FeedLoadEvents watchdog = (FeedLoadEvents) ServiceLocator.getService(14, 41292, feedDataLoader.scope);
                    FetchReason watchdogReason = headLoadResult.reason;
                    // When its gate is on, the watchdog records this load's reason and posts its
                    // timeoutRunnable after a delay read from the same gate service. Nothing in
                    // this branch removes a runnable posted by an earlier head load.
                    if (((ExperimentGate) ServiceLocator.getService(1, 9875, watchdog.scope)).isEnabled(285125699048240L)) {
                        watchdog.pendingReason.set(watchdogReason);
                        ScopeState watchdogScope = watchdog.scope;
                        ((Handler) ServiceLocator.getService(2, 34281, watchdogScope)).postDelayed(watchdog.timeoutRunnable, ((ExperimentGate) ServiceLocator.getService(1, 9875, watchdogScope)).getLong(566600675624574L));
                    }
                    StateMachineFeedDataLoader feedDataLoader2 = this.loader;
                    // The reason is stored on the loader because the story-returned branch later
                    // reads loader.fetchReason to decide on warm start, on a refresh and on the
                    // collection clear reason.
                    FetchReason fetchReason = feedDataLoader2.fetchReason = headLoadResult.reason;
                    BaseFeedDataLoader baseLoader = feedDataLoader2;
                    // Logged as "session" and "cause", for example session "3" with cause
                    // "PULL_TO_REFRESH" on the third head load.
                    String session = String.valueOf(feedDataLoader2.headLoadCount);
                    String cause = fetchReason.name();
                    ((FeedLogger) ServiceLocator.getService(0, 41610, baseLoader.baseScope)).logWithValues(baseLoader.getLogTag(), "headLoad", "session", session, "cause", cause);
                    StateMachineFeedDataLoader feedDataLoader3 = this.loader;
                    FeedPerfContext feedPerfContext = (FeedPerfContext) ServiceLocator.getService(10, 41293, feedDataLoader3.scope);
                    FeedType feedType = feedDataLoader3.feedType;
                    String reasonName = headLoadResult.reason.name();
                    // Perf marker 655546 is handled only for main feed types. Other feed types
                    // skip all marker calls and keep their firstEdgeAdded and stage counts.
                    if (FeedTypes.isMainFeed(feedType)) {
                        // If a marker from an earlier load is still running and cancelOnRestart is
                        // set, it is annotated and ended with action 4 before the new marker
                        // starts. Without cancelOnRestart a running marker is restarted without
                        // that annotation.
                        if (((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).isMarkerOn(655546) && feedPerfContext.cancelOnRestart) {
                            ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).markerAnnotate(655546, "cancel", "onLoadStart");
                            ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).markerEnd(655546, (short) 4);
                        }
                        ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).markerStart(655546);
                        ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).setMarkerWhiteListTags(655546, ImmutableList.of("native_newsfeed"));
                        ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).markerAnnotate(655546, "fetch_cause", reasonName);
                        // Resets the first-edge bookkeeping so the story-returned branch can again
                        // mark the first added edge and attach the draw listener once for this
                        // load.
                        feedPerfContext.firstEdgeAdded = false;
                        feedPerfContext.drawListenerAttached = false;
                        for (int i = 0; i < 3; i++) {
                            // Clears exactly stages 0 to 2; stageCounts must hold at least three
                            // entries.
                            feedPerfContext.stageCounts.set(i, 0);
                        }
                    }
                    ScopeState scope = this.loader.scope;
                    InterruptionStateManager interruptionStateManager = (InterruptionStateManager) ServiceLocator.getService(11, 41619, scope);
                    FetchReason reason = headLoadResult.reason;
                    // Marks a new session on the interruption manager, tagged with the reason
                    // name.
                    InterruptionStateManager.A00(interruptionStateManager, "new_session", reason.name());
                    FbSharedPreferences preferences = (FbSharedPreferences) ServiceLocator.getService(25, 34166, scope);
                    // A network head fetch is considered only when the reason is not CACHE_ONLY
                    // and the cacheMode preference, "default" when unset, is not "cacheOnly".
                    // Either condition forces shouldHeadFetch to false.
                    boolean shouldAutoFetchForReason = reason != FetchReason.CACHE_ONLY && !preferences.BLl(FeedPrefKeys.cacheMode, "default").equals("cacheOnly");
                    if (shouldAutoFetchForReason) {
                        StateMachineFeedDataLoader feedDataLoader4 = this.loader;
                        ConsecutiveFetchDetector detector = (ConsecutiveFetchDetector) ServiceLocator.getService(29, 33058, feedDataLoader4.scope);
                        FetchReason detectorReason = headLoadResult.reason;
                        boolean isConsecutiveFetch = false;
                        // Consecutive-fetch suppression applies only to FeedType.A07, compared by
                        // reference here. Other feed types keep shouldHeadFetch true whatever the
                        // timing.
                        if (feedDataLoader4.feedType == FeedType.A07) {
                            // Only FetchReason ordinals 1, 7 and 8 are checked for repetition. Any
                            // other reason is never treated as consecutive.
                            switch (detectorReason.ordinal()) {
                                case 1:
                                case 7:
                                case 8: {
                                    // Example: lastFetchTimeMs 10,000, now 12,500 and a threshold
                                    // of 5,000 give 2,500 < 5,000, so the fetch counts as
                                    // consecutive and is skipped. lastFetchTimeMs is read here but
                                    // not updated in this method.
                                    long sinceLastFetch = detector.clock.now() - detector.lastFetchTimeMs;
                                    long threshold = ((MobileConfig) detector.mobileConfig).getLongValue(566669395101322L);
                                    isConsecutiveFetch = sinceLastFetch < threshold;
                                    if (isConsecutiveFetch) {
                                        // A consecutive fetch is also reported to the perf logger
                                        // with the elapsed milliseconds before it is suppressed.
                                        EventBuilder builder = detector.perfLogger.markEventBuilder(655631, "consecutive_head_fetch");
                                        builder.annotate("time_since_last_fetch", sinceLastFetch);
                                        builder.report();
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        if (isConsecutiveFetch) {
                            shouldHeadFetch = false;
                        }
                    } else {
                        shouldHeadFetch = false;
                    }
                    StateMachineFeedDataLoader feedDataLoader5 = this.loader;
                    HeadFetchDelayPolicy delayPolicy = (HeadFetchDelayPolicy) ServiceLocator.getService(28, 41205, feedDataLoader5.scope);
                    FetchReason delayReason = headLoadResult.reason;
                    FeedType delayFeedType = feedDataLoader5.feedType;
                    long delayMs;
                    // When no network head fetch will happen the delay is 0. It still goes into
                    // FeedTimeoutConfig for the new session.
                    if (!shouldHeadFetch) {
                        delayMs = 0L;
                    } else {
                        DelayConfig delayConfig = delayPolicy.delayConfig;
                        // A per-reason override is looked up first, keyed by the reason's name in
                        // the section chosen by getConfigKey. The default of -1 marks a missing
                        // entry, so a configured 0 is kept as a real zero delay.
                        delayMs = delayConfig.store.getSection(DelayConfig.getConfigKey(delayConfig)).getLong(delayReason.name(), -1L);
                        if (delayMs < 0L) {
                            // Manual reasons (pull to refresh, tab click, manual back) fall back
                            // to the "manual" key, 5000 ms when unset.
                            boolean isManual = delayReason == FetchReason.PULL_TO_REFRESH || delayReason == FetchReason.TAB_CLICK || delayReason == FetchReason.BACK_BUTTON_MANUAL;
                            if (isManual) {
                                DelayConfig manualConfig = delayPolicy.delayConfig;
                                delayMs = manualConfig.store.getSection(DelayConfig.getConfigKey(manualConfig)).getLong("manual", 5000L);
                            } else if (FeedTypes.isMainFeed(delayFeedType)) {
                                DelayConfig urgentConfig = delayPolicy.delayConfig;
                                delayMs = urgentConfig.store.getSection(DelayConfig.getConfigKey(urgentConfig)).getLong("urgent", 2000L);
                            } else {
                                // Other feeds read the legacy value in seconds and multiply by
                                // 1000. The default of 5 gives 5000 ms; the int cast truncates a
                                // configured long that does not fit in an int before the multiply.
                                delayMs = (int) delayPolicy.legacyConfig.source.forParam(845172255883353L).getLong("legacy_zero", 5) * 1000L;
                            }
                        }
                    }
                    long now = ((Clock2) ServiceLocator.getService(5, 33585, this.loader.scope)).now();
                    StateMachineFeedDataLoader feedDataLoader6 = this.loader;
                    int headLoadCount = feedDataLoader6.headLoadCount;
                    ScopeState scope2 = feedDataLoader6.scope;
                    User user = (User) ServiceLocator.getService(30, 8789, scope2);
                    // Without a current user the client query id is built from "0", so a query id
                    // is produced either way. The clock service is passed along with the id.
                    String clientQueryId = StringUtils2.createClientQueryId(user != null ? user.A0m : "0", (Clock2) ServiceLocator.getService(5, 33585, scope2));
                    // Bundles the head load count, the chosen delay, the start time and the query
                    // id. The request is handed both to the new worker session and to the network
                    // head fetch, which therefore see the same values.
                    FeedTimeoutConfig request = new FeedTimeoutConfig(headLoadCount, delayMs, now, clientQueryId);
                    ((FeedPerfLogger) ServiceLocator.getService(15, 41269, this.loader.scope)).addAnnotation("headLoad", headLoadResult.reason.name());
                    ((FeedPerfLogger) ServiceLocator.getService(15, 41269, this.loader.scope)).addAnnotation("clientQueryId", request.clientQueryId);
                    FeedDataLoaderCoordinatorImpl coordinator = this.loader.coordinator;
                    FeedType coordinatorFeedType = coordinator.feedType;
                    // The story collection is cleared only for FeedType.A03, or for FeedType.A05
                    // when its gate is on. Other feed types carry their fresh-feed collection over
                    // into the new session.
                    if (coordinatorFeedType == FeedType.A03 || (coordinatorFeedType == FeedType.A05 && ((ExperimentGate) ServiceLocator.getService(19, 9875, coordinator.injector)).isEnabled(285653979960583L))) {
                        // getStoryManager may return null, for example before setup or after
                        // teardown, in which case the clear is skipped.
                        FeedStoryManager worker = this.loader.coordinator.getStoryManager();
                        if (worker != null) {
                            FreshFeedCollections storyCollection = FeedStoryManager.getCollections(worker);
                            // Locks nest in a fixed order: collection, then order state, then
                            // order index. Any other code that takes these monitors in a different
                            // order could deadlock against this block.
                            synchronized (storyCollection) {
                                Tracer.A03("FreshFeedStoryCollection.clear");
                                try {
                                    OrderState edgeRanker = FreshFeedCollections.getOrderState(storyCollection);
                                    synchronized (edgeRanker) {
                                        StoryOrderCollection edgeIndex = edgeRanker.order;
                                        synchronized (edgeIndex) {
                                            // The key map and the ordered list are cleared
                                            // together under the index lock, so no reader holding
                                            // that lock sees one emptied without the other.
                                            edgeIndex.byKey.clear();
                                            edgeIndex.orderList.items.clear();
                                        }
                                        // Dropping the tail cursor and all cursors makes the next
                                        // fetch start without pagination state.
                                        edgeRanker.tailCursor = null;
                                        edgeRanker.cursors.clear();
                                    }
                                    FreshFeedOrganicCollection organicCollection = storyCollection.organic;
                                    // The organic size is captured before clearing so
                                    // notifyCleared can report how many edges were removed; for
                                    // example, 12 organic edges give notifyCleared(VALUE_1, 12).
                                    int size = organicCollection.A02.size();
                                    organicCollection.A02.clear();
                                    organicCollection.A03.clear();
                                    organicCollection.A01.notifyCleared(AbrState.VALUE_1, size);
                                    VpvFeedTracker lifecycleTracker = (VpvFeedTracker) ServiceLocator.getService(3, 41558, storyCollection.scope);
                                    // VPV entries are cleared only if the tracker is enabled,
                                    // under the tracker's monitor.
                                    if (lifecycleTracker.isEnabled()) {
                                        synchronized (lifecycleTracker) {
                                            lifecycleTracker.entries.clear();
                                        }
                                    }
                                    SponsoredFeedCollection sponsoredCollection = storyCollection.sponsored;
                                    // The sponsored collection is reset under its own monitor,
                                    // while the outer collection lock is still held.
                                    synchronized (sponsoredCollection) {
                                        ((FeedLogger) ServiceLocator.getService(4, 41610, sponsoredCollection.serviceScope)).log("FreshFeedSponsoredOrderCollectionV2", "clearSponsoredEdges");
                                        sponsoredCollection.pendingEdges.clear();
                                        // Each sponsored edge is reported to the unit cache before
                                        // the list is cleared. The extras carry 1 or 0 under
                                        // VALUE_3, taken from the edge's AKn().
                                        Iterator iterator = sponsoredCollection.sponsoredOrder.getEdges().iterator();
                                        while (iterator.hasNext()) {
                                            ClientFeedUnitEdge edge = (ClientFeedUnitEdge) iterator.next();
                                            EdgeRemovalExtras extras = new EdgeRemovalExtras();
                                            extras.put(AbrState.VALUE_3, ((GraphQLFeedUnitEdge) edge).AKn() ? 1 : 0);
                                            ((FeedUnitCache) ServiceLocator.getService(9, 41603, sponsoredCollection.serviceScope)).trackEdge(AbrState.VALUE_23, edge, extras.data, null);
                                        }
                                        // All placement counters and the seen and position caches
                                        // go back to zero together. Leaving one of them set would
                                        // skew ad placement in the new session.
                                        sponsoredCollection.sponsoredOrder.clear();
                                        sponsoredCollection.insertionCount = 0;
                                        sponsoredCollection.organicCount = 0;
                                        sponsoredCollection.currentPosition = 0;
                                        sponsoredCollection.skipCount = 0;
                                        sponsoredCollection.droppedCount = 0;
                                        sponsoredCollection.seenIds.clear();
                                        sponsoredCollection.positionCache.clear();
                                        ((AdSignalCache) ServiceLocator.getService(12, 41608, sponsoredCollection.serviceScope)).skippedPages.clear();
                                        // A refill is scheduled only when the collection is
                                        // neither destroyed nor paused.
                                        if (!sponsoredCollection.destroyed && !sponsoredCollection.paused) {
                                            SponsoredFeedCollection.scheduleRefill(sponsoredCollection);
                                        }
                                    }
                                    // lastEdge is cleared last, still under the collection lock.
                                    storyCollection.lastEdge = null;
                                } finally {
                                    Tracer.A02();
                                }
                            }
                        }
                    }
                    FreshFeedCacheListenerManager cacheListenerManager = this.loader.cacheListenerManager;
                    Tracer.A03("FreshFeedCacheListenerManager.notifyOnEdgesCleared");
                    try {
                        // The listener list may be null, in which case no listener is notified.
                        // This null check is repeated for every notification on the manager in
                        // this class.
                        List list = cacheListenerManager.listeners;
                        if (list != null) {
                            for (FreshFeedCacheListener cacheListener : (List<FreshFeedCacheListener>) list) {
                                cacheListener.onEdgesCleared();
                            }
                        }
                    } finally {
                        Tracer.A02();
                    }
                    FeedDataLoaderCoordinatorImpl coordinator2 = this.loader.coordinator;
                    Tracer.A03("FeedDataLoaderCoordinatorImpl.startNewStoryCollectionWorkerSession");
                    try {
                        // The new worker session is posted to the coordinator's handler rather
                        // than run here, so it executes after anything already queued there.
                        FeedDataLoaderCoordinatorImpl.postToHandler(coordinator2, new NewSessionTask(coordinator2, request));
                    } finally {
                        Tracer.A02();
                    }
                    // Under this gate the DB fetch is requested before the network head fetch;
                    // without it the order is reversed (see below). Both paths then return.
                    if (((ExperimentGate) ServiceLocator.getService(0, 9875, this.loader.scope)).isEnabled(285129995588430L)) {
                        // The DB fetch is gated on isNetworkAllowed in both orderings, and it
                        // receives the loader's feed type, the reason and the position.
                        if (this.loader.coordinator.isNetworkAllowed()) {
                            StateMachineFeedDataLoader feedDataLoader7 = this.loader;
                            feedDataLoader7.coordinator.fetchFromDb(feedDataLoader7.feedType, headLoadResult.reason, headLoadResult.position);
                        }
                        if (shouldHeadFetch) {
                            FetchReason fetchReason3 = headLoadResult.reason;
                            int position = headLoadResult.position;
                            // onHeadFetchStarted is sent only when maybeHeadFetchFromNetwork
                            // reports true, so listeners are not told about fetches it declined.
                            if (this.loader.coordinator.maybeHeadFetchFromNetwork(fetchReason3, position, request)) {
                                this.loader.listeners.onHeadFetchStarted(fetchReason3);
                            }
                        }
                        return;
                    }
                    // Default ordering: network head fetch first, then the DB fetch. The calls and
                    // their conditions are the same as in the gated path.
                    if (shouldHeadFetch) {
                        FetchReason fetchReason4 = headLoadResult.reason;
                        int position = headLoadResult.position;
                        if (this.loader.coordinator.maybeHeadFetchFromNetwork(fetchReason4, position, request)) {
                            this.loader.listeners.onHeadFetchStarted(fetchReason4);
                        }
                    }
                    if (this.loader.coordinator.isNetworkAllowed()) {
                        StateMachineFeedDataLoader feedDataLoader8 = this.loader;
                        feedDataLoader8.coordinator.fetchFromDb(feedDataLoader8.feedType, headLoadResult.reason, headLoadResult.position);
                    }
                    return;
                } finally {
                    Tracer.A02();
                }
            }
            // TailLoadEvent: posts a HeadFetchTask built with the event's force flag to the
            // coordinator's handler and returns. onEntryMoved dispatches this event with force
            // false.
            case 2: {
                TailLoadEvent tailLoadEvent = (TailLoadEvent) event;
                FeedDataLoaderCoordinatorImpl coordinator = this.loader.coordinator;
                boolean force = tailLoadEvent.force;
                FeedDataLoaderCoordinatorImpl.postToHandler(coordinator, new HeadFetchTask(coordinator, force));
                return;
            }
            // Ordinal 3 carries no payload; a ResetTask is posted to the coordinator's handler.
            case 3: {
                FeedDataLoaderCoordinatorImpl coordinator = this.loader.coordinator;
                FeedDataLoaderCoordinatorImpl.postToHandler(coordinator, new ResetTask(coordinator));
                return;
            }
            // StoryReturnedResult: merges a batch of returned edges into the visible collection.
            // It may first clear the collection for a refresh, prepend injected units, load
            // pending offline posts, swap in a no-content placeholder, filter each edge through
            // gap and ad-dedup rules, and then notify every listener layer.
            case 4: {
                StoryReturnedResult storyReturnedResult = (StoryReturnedResult) event;
                // Warm start is recognised only when its gate is on and the reason stored by the
                // head load branch is WARM_START. It can keep needsRefresh true below.
                boolean isWarmStart = ((ExperimentGate) ServiceLocator.getService(0, 9875, this.loader.scope)).isEnabled(285250252968899L) && this.loader.fetchReason == FetchReason.WARM_START;
                Tracer.A03("StateMachineFeedDataLoader.storyReturned");
                try {
                    BaseFeedDataLoader baseLoader = this.loader;
                    // The result's position is logged as the remaining edge count and is used
                    // later as remainingEdgeCount when deciding whether the feed is empty.
                    String remainingEdges = String.valueOf(storyReturnedResult.position);
                    ((FeedLogger) ServiceLocator.getService(0, 41610, baseLoader.baseScope)).logWithValue(baseLoader.getLogTag(), "storyReturned", "remaining edges", remainingEdges);
                    BaseFeedDataLoader baseLoader2 = this.loader;
                    // The megaphone request is attempted once per loader. megaphoneShown is set
                    // even when no query is sent because a request is in flight or a fresh cache
                    // entry exists.
                    if (!baseLoader2.megaphoneShown) {
                        MegaphoneFetcher megaphoneFetcher = (MegaphoneFetcher) ServiceLocator.getService(1, 33653, baseLoader2.baseScope);
                        GraphQLMegaphoneLocation location = GraphQLMegaphoneLocation.A01;
                        CallerContext callerContext = baseLoader2.getCallerContext();
                        // A location already in requestedLocations is skipped. Otherwise a query
                        // is sent when there is no cache entry or the current time has reached
                        // expiresAt, and the location is marked as requested first so no second
                        // query starts meanwhile.
                        if (!megaphoneFetcher.requestedLocations.contains(location)) {
                            MegaphoneCacheEntry cacheEntry = (MegaphoneCacheEntry) megaphoneFetcher.cache.get(location);
                            if (cacheEntry == null || megaphoneFetcher.clock.now() >= cacheEntry.expiresAt) {
                                megaphoneFetcher.requestedLocations.add(location);
                                MegaphoneQueryRunner queryRunner = megaphoneFetcher.queryRunner;
                                // Without a caller context from the loader, one is built from the
                                // query runner's class.
                                CallerContext queryCallerContext = callerContext == null ? CallerContext.A05(queryRunner.getClass()) : callerContext;
                                // The callback runs on DirectExecutor, in whichever thread
                                // completes the future.
                                FutureUtils.addCallback(((QueryExecutor) ServiceLocator.getService(0, 33133, queryRunner.scope)).submit(new MegaphoneQuery(queryRunner, location, queryCallerContext)), new MegaphoneFetchCallback(megaphoneFetcher, location), DirectExecutor.INSTANCE);
                            }
                        }
                        baseLoader2.megaphoneShown = true;
                    }
                    // The current key decides which completion callback fires: HEAD_LOADING yields
                    // onHeadLoadComplete, and any other state yields onTailLoadComplete(true).
                    if ((LoaderState) this.loader.stateMachine.currentKey == LoaderState.HEAD_LOADING) {
                        Tracer.A03("StateMachineFeedDataLoader:onHeadLoadComplete");
                        try {
                            for (FeedLoaderListener feedLoaderListener : (List<FeedLoaderListener>) this.loader.listeners.listenerList) {
                                feedLoaderListener.onHeadLoadComplete();
                            }
                        } finally {
                            Tracer.A02();
                        }
                    } else {
                        Tracer.A03("StateMachineFeedDataLoader:onTailLoadComplete");
                        try {
                            for (FeedLoaderListener feedLoaderListener : (List<FeedLoaderListener>) this.loader.listeners.listenerList) {
                                feedLoaderListener.onTailLoadComplete(true);
                            }
                        } finally {
                            Tracer.A02();
                        }
                    }
                    StateMachineFeedDataLoader feedDataLoader = this.loader;
                    FeedLoadSession feedLoadSession = feedDataLoader.sessionState;
                    StateMachine stateMachine = feedDataLoader.stateMachine;
                    boolean needsRefresh = true;
                    // needsRefresh is true only when the previous state was not INITIALIZED, the
                    // current state is HEAD_LOADING, and the reason is manual without warm start.
                    // Example: a pull to refresh after an earlier load with the gate off gives
                    // true, so the collection is cleared before the new edges are added.
                    if ((LoaderState) stateMachine.previousKey != LoaderState.INITIALIZED && (LoaderState) stateMachine.currentKey == LoaderState.HEAD_LOADING) {
                        FetchReason fetchReason = feedDataLoader.fetchReason;
                        boolean isManual = fetchReason == FetchReason.PULL_TO_REFRESH || fetchReason == FetchReason.TAB_CLICK || fetchReason == FetchReason.BACK_BUTTON_MANUAL;
                        if (!isManual || isWarmStart) {
                            needsRefresh = false;
                        }
                    } else {
                        needsRefresh = false;
                    }
                    // Written onto the session, where processNewStories below reads it and resets
                    // it to false.
                    feedLoadSession.needsRefresh = needsRefresh;
                    ImmutableList immutableList = storyReturnedResult.stories;
                    // Cold start reporting looks only at the first edge of a non-empty batch and
                    // runs until firstStoriesReported is set after this batch is processed.
                    if (!CollectionUtil.isNullOrEmpty(immutableList)) {
                        GraphQLFeedUnitEdge firstEdge = (ClientFeedUnitEdge) immutableList.get(0);
                        FeedSessionHolder startupTracker = (FeedSessionHolder) ServiceLocator.getService(8, 32987, this.loader.scope);
                        boolean isFreshEdge = !firstEdge.AKo();
                        boolean isNotCached = !EdgeFreshness.isCached(firstEdge);
                        ColdStartTracker startupState = (ColdStartTracker) ServiceLocator.getService(0, 41289, startupTracker.scope);
                        if (!startupState.firstStoriesReported) {
                            Integer source;
                            if (isFreshEdge) {
                                // While a cold start run is active, the foreground state decides
                                // the outcome. YES ends the run, not interrupted; not in
                                // background marks the start as interrupted; background also ends
                                // the run. getAndSet makes the not-cold-start marker fire at most
                                // once.
                                if (startupState.coldStartRunning.get()) {
                                    AppSessionInfo appStateManager = startupState.appStateManager;
                                    boolean interrupted;
                                    if (appStateManager.getForegroundState() == TriState.YES) {
                                        if (startupState.coldStartRunning.getAndSet(false)) {
                                            startupState.markerLogger.loadIsNotColdStartRunMarker();
                                        }
                                        interrupted = false;
                                    } else if (!appStateManager.isInBackground()) {
                                        interrupted = true;
                                    } else {
                                        if (startupState.coldStartRunning.getAndSet(false)) {
                                            startupState.markerLogger.loadIsNotColdStartRunMarker();
                                        }
                                        interrupted = false;
                                    }
                                    if (interrupted) {
                                        startupState.interruptedStart = true;
                                    }
                                }
                                // firstStorySource is recorded only while it is still VALUE_0, so
                                // the first batch to reach here fixes it. The source is VALUE_1
                                // when AKo() is false, VALUE_23 when the edge is not cached, and
                                // VALUE_12 otherwise.
                                source = AbrState.VALUE_1;
                                if (startupState.firstStorySource == AbrState.VALUE_0) {
                                    startupState.firstStorySource = source;
                                }
                            } else if (isNotCached) {
                                source = AbrState.VALUE_23;
                                if (startupState.firstStorySource == AbrState.VALUE_0) {
                                    startupState.firstStorySource = source;
                                }
                            } else {
                                source = AbrState.VALUE_12;
                                if (startupState.firstStorySource == AbrState.VALUE_0) {
                                    startupState.firstStorySource = source;
                                }
                            }
                            startupState.perfLogger.addPoint("onFreshFeedStoriesReady");
                        }
                    }
                    StateMachineFeedDataLoader feedDataLoader2 = this.loader;
                    FeedLoadSession feedLoadSession2 = feedDataLoader2.sessionState;
                    ImmutableList immutableList2 = storyReturnedResult.stories;
                    int remainingEdgeCount = storyReturnedResult.position;
                    FetchReason fetchReason6 = feedDataLoader2.fetchReason;
                    try {
                        // All collection changes for this batch sit between begin and end. The
                        // finally guarantees end runs even if processing throws.
                        feedLoadSession2.unitCollection.batchTracker.begin();
                        boolean wasRefresh;
                        ImmutableList addedEdges;
                        Integer status;
                        try {
                            Tracer.A03("processNewStories");
                            wasRefresh = feedLoadSession2.needsRefresh;
                            // wasRefresh is captured before needsRefresh is reset, because the VPV
                            // flags below record whether this batch came with a refresh.
                            if (wasRefresh) {
                                // Sort keys restart at character code 561 on a refresh and count
                                // down one per added edge. Three edges after a refresh get the
                                // characters 561, 560 and 559.
                                feedLoadSession2.nextSortChar = 561;
                                feedLoadSession2.needsRefresh = false;
                                // The clear reason comes from the loader's stored fetch reason.
                                // The teardown branch clears with reason 7 instead.
                                FeedPage.clearCollection(feedLoadSession2.unitCollection, false, FeedLoadSession.clearReasonFor(fetchReason6));
                                FreshFeedGapValidator gapValidator = (FreshFeedGapValidator) ServiceLocator.getService(4, 41604, feedLoadSession2.scope);
                                // Pending gap inserts and tracked categories from the previous
                                // session are discarded so they are not placed into the fresh
                                // collection.
                                gapValidator.insertedUnits.clear();
                                GapState categoryTracker = (GapState) ServiceLocator.getService(5, 41613, gapValidator.scope);
                                synchronized (categoryTracker) {
                                    categoryTracker.categories.clear();
                                    GapState.notifyChanged(categoryTracker);
                                }
                                for (FeedLoaderListener feedLoaderListener : (List<FeedLoaderListener>) feedLoadSession2.listeners.listenerList) {
                                    feedLoaderListener.onCollectionReset();
                                }
                            }
                            // Injected units are prepended only into an empty collection and only
                            // when injection is enabled for the session.
                            if (feedLoadSession2.injectionEnabled && feedLoadSession2.unitCollection.size() == 0) {
                                FeedClientSideInjectionTool feedClientSideInjectionTool = (FeedClientSideInjectionTool) ServiceLocator.getService(7, 34333, feedLoadSession2.scope);
                                // Edges are built only when the tool's A07 flag is set and it
                                // holds at least one unit; otherwise the injected list is empty.
                                boolean hasInjectedUnits = feedClientSideInjectionTool.A07 && !feedClientSideInjectionTool.A06.injectedUnits.isEmpty();
                                ImmutableList injectedEdges;
                                if (!hasInjectedUnits) {
                                    injectedEdges = ImmutableList.of();
                                } else {
                                    ImmutableCollection injectedUnits = feedClientSideInjectionTool.A06.injectedUnits;
                                    ImmutableList.Builder builder = new ImmutableList.Builder();
                                    Iterator iterator = injectedUnits.iterator();
                                    while (iterator.hasNext()) {
                                        FeedUnit unit = (FeedUnit) iterator.next();
                                        GQLTypeModelMBuilderShape0S0100000 edgeBuilder = GraphQLFeedUnitEdge.A00();
                                        edgeBuilder.A0x(unit);
                                        // Cache ids and dedup keys are made unique by appending
                                        // the tool's A00 counter, which is incremented after each
                                        // unit. Two injected units therefore receive consecutive
                                        // suffixes.
                                        edgeBuilder.A1D(Strings2.concat("injected-cacheid-", feedClientSideInjectionTool.A00), 2);
                                        edgeBuilder.A1D(Strings2.concat("0:0000:", feedClientSideInjectionTool.A00), 10);
                                        edgeBuilder.A1D("synthetic_cursor", 1);
                                        GraphQLFeedUnitEdge injectedEdge = edgeBuilder.A0i();
                                        InjectionSettings injectionSettings = feedClientSideInjectionTool.A05;
                                        boolean sponsoredOverride = injectionSettings.sponsoredOverride || injectionSettings.adOverride;
                                        InjectionFlags injectionFlags = feedClientSideInjectionTool.A04;
                                        boolean markSeen = injectionFlags.markSeen;
                                        boolean overridesEnabled = injectionFlags.overridesEnabled;
                                        boolean forceSponsored = overridesEnabled && injectionFlags.forceSponsored;
                                        boolean forceEgo = overridesEnabled && injectionFlags.forceEgo;
                                        boolean debugEnabled = ((FreshFeedConfig) ServiceLocator.getService(1, 41639, feedClientSideInjectionTool.A01)).enabled;
                                        EdgeMetadataBuilder metadataBuilder = new EdgeMetadataBuilder();
                                        builder.add(ClientEdgeFactory.create(injectedEdge, markSeen, forceSponsored, sponsoredOverride, forceEgo, debugEnabled, false, null, new ClientEdgeMetaData(metadataBuilder)));
                                        feedClientSideInjectionTool.A00++;
                                    }
                                    injectedEdges = builder.build();
                                }
                                // Injected edges go in front of the returned stories, so they are
                                // the first to pass through the add loop below.
                                if (!injectedEdges.isEmpty()) {
                                    ImmutableList.Builder builder = new ImmutableList.Builder();
                                    builder.addAll(injectedEdges);
                                    builder.addAll(immutableList2);
                                    immutableList2 = builder.build();
                                }
                            }
                            // Pending offline posts are loaded only while the collection's pending
                            // store is empty, and only with a current user present.
                            if (feedLoadSession2.unitCollection.pendingStories.entries.isEmpty()) {
                                Tracer.A03("FeedUnitCollectionManager:loadPendingStories");
                                try {
                                    ScopeState sessionScope = feedLoadSession2.scope;
                                    if ((User) ServiceLocator.getService(2, 8789, sessionScope) != null) {
                                        OfflinePostLoader offlinePostLoader = (OfflinePostLoader) ServiceLocator.getService(5, 41666, sessionScope);
                                        PendingOfflinePostsLoader pendingOfflinePostsLoader = feedLoadSession2.pendingLoader;
                                        PendingStoryCollection pendingStories = feedLoadSession2.unitCollection.pendingStories;
                                        ImmutableList pendingList = ((PendingStoryStore) ServiceLocator.getService(0, 41027, offlinePostLoader.scope)).getAllStories();
                                        if (pendingList != null && !pendingList.isEmpty()) {
                                            Iterator iterator = ((ImmutableCollection) pendingList).iterator();
                                            while (iterator.hasNext()) {
                                                PendingStory pendingStory = (PendingStory) iterator.next();
                                                PostParamsWrapper wrapper = pendingStory.A02();
                                                if (PublishParamsUtil.isPublishable(wrapper.publishPostParams)) {
                                                    // A post with a media upload is cancelled and
                                                    // skipped when no upload is pending for its id.
                                                    // Otherwise it goes on to the feed membership check.
                                                    if (wrapper.A05() && pendingStory.A05() != null && pendingStory.A05().hasMediaUpload && PublishParamsUtil.isPublishable(wrapper.publishPostParams) && !((UploadManager) ServiceLocator.getService(1, 40995, offlinePostLoader.scope)).isUploadPending(wrapper.A03())) {
                                                        ((PendingStoryStore) ServiceLocator.getService(0, 41027, offlinePostLoader.scope)).cancelPublish(wrapper.A03(), "OfflinePostLoader.loadPendingStories");
                                                        continue;
                                                    }
                                                    long authorId = wrapper.A01();
                                                    GraphQLStory graphQLStory = pendingStory.A06();
                                                    FeedLoadSession ownerSession = pendingOfflinePostsLoader.session;
                                                    GroupFeedStoryFilter storyFilter = (GroupFeedStoryFilter) ServiceLocator.getService(6, 41157, ownerSession.scope);
                                                    FeedType ownerFeedType = ownerSession.feedType;
                                                    boolean belongsToFeed = false;
                                                    // Membership requires the session's feed type to be
                                                    // supported. Then any of these is enough: a non-null
                                                    // AKu(), a primary node carrying the checked tree
                                                    // flag, a Group target, or an author id equal to the
                                                    // current user's id.
                                                    if (GroupFeedStoryFilter.SUPPORTED_FEED_TYPES.contains(ownerFeedType.A01)) {
                                                        if (graphQLStory.AKu() == null) {
                                                            boolean hasPrimaryNode = graphQLStory != null && !graphQLStory.AM3().isEmpty() && ((BaseModelWithTree) StoryModels.getPrimaryNode(graphQLStory)).AKY(-2087963800, 6);
                                                            if (!hasPrimaryNode) {
                                                                TreeJNI target = graphQLStory.AKs();
                                                                // Long.parseLong throws NumberFormatException if the
                                                                // current user's id is not numeric, which would stop
                                                                // the pending-story load.
                                                                if (target != null && "Group".equals(target.getTypeName()) || Long.parseLong(((User) storyFilter.userProvider.get()).A0m) == authorId) {
                                                                    belongsToFeed = true;
                                                                }
                                                            } else {
                                                                belongsToFeed = true;
                                                            }
                                                        } else {
                                                            belongsToFeed = true;
                                                        }
                                                    }
                                                    if (belongsToFeed) {
                                                        String storyId = wrapper.A03();
                                                        EditPostParams editPostParams = wrapper.editPostParams;
                                                        String editedStoryId = editPostParams != null ? editPostParams.A0L : null;
                                                        GraphQLStory story = pendingStory.A06();
                                                        // A post is added unless its edited story id is
                                                        // already present and the story is already
                                                        // contained, which avoids a second copy of an edited
                                                        // post.
                                                        if (pendingStories.findById(editedStoryId) == null || !pendingStories.containsStory(story)) {
                                                            pendingStories.addStory(storyId, story);
                                                        }
                                                        ((StoryPublishStateCache) ServiceLocator.getService(2, 26305, offlinePostLoader.scope)).get(pendingStory.A06()).pending = false;
                                                    }
                                                }
                                            }
                                            // Listeners are told the data changed once after the
                                            // loop whenever the store returned any posts, even if
                                            // none were added.
                                            pendingOfflinePostsLoader.session.listeners.notifyDataChanged();
                                        }
                                    }
                                } finally {
                                    Tracer.A02();
                                }
                            }
                            // Status defaults to VALUE_0 and becomes VALUE_1 only when an empty
                            // feed is reported as a sad cloud below. It is passed to every
                            // onStoriesLoaded call.
                            status = AbrState.VALUE_0;
                            boolean isEmpty = immutableList2.isEmpty();
                            // A placeholder shown earlier is removed as soon as a non-empty batch
                            // arrives, by clearing the collection before the new edges are added.
                            if (feedLoadSession2.placeholderShown && !isEmpty) {
                                feedLoadSession2.placeholderShown = false;
                                FeedPage.clearCollection(feedLoadSession2.unitCollection, true, FeedLoadSession.clearReasonFor(fetchReason6));
                            }
                            boolean isEmpty2 = immutableList2.isEmpty();
                            // The feed counts as empty only when the collection, the remaining
                            // edge count and this batch are all zero-sized.
                            boolean feedIsEmpty = feedLoadSession2.unitCollection.size() == 0 && remainingEdgeCount == 0 && isEmpty2;
                            if (feedIsEmpty) {
                                StartupEventLogger.logEvent(((ColdStartTracker) ServiceLocator.getService(15, 41289, feedLoadSession2.scope)).eventLogger, 2, 1, null, null);
                                // placeholderShown is set whenever placeholders are enabled, even
                                // when the two boolean services are off and no placeholder edge is
                                // built.
                                if (feedLoadSession2.placeholderEnabled) {
                                    feedLoadSession2.placeholderShown = true;
                                    ScopeState sessionScope = feedLoadSession2.scope;
                                    boolean booleanValue = (Boolean) ServiceLocator.getService(0, 8938, sessionScope);
                                    GQLTypeModelWTreeShape1S0100000 placeholderUnit = null;
                                    String placeholderCacheId;
                                    if (booleanValue && (Boolean) ServiceLocator.getService(1, 8654, sessionScope)) {
                                        GQLTypeModelMBuilderShape0S0100000 unitBuilder = new GQLTypeModelMBuilderShape0S0100000(-1465080216, null);
                                        ((ModelBuilder) unitBuilder).prepare();
                                        placeholderUnit = new GQLTypeModelWTreeShape1S0100000(-1465080216, unitBuilder);
                                        placeholderUnit.A00 = (TreeModel) unitBuilder.A00;
                                        placeholderCacheId = "nocontent_feed_unit";
                                    } else {
                                        placeholderCacheId = null;
                                    }
                                    if (placeholderUnit != null && placeholderCacheId != null) {
                                        GQLTypeModelMBuilderShape0S0100000 edgeBuilder = GraphQLFeedUnitEdge.A00();
                                        edgeBuilder.A0x(placeholderUnit);
                                        edgeBuilder.A1D(placeholderCacheId, 2);
                                        edgeBuilder.A1D(PlaceholderIds.NO_CONTENT_ID, 10);
                                        edgeBuilder.A1D("synthetic_cursor", 1);
                                        GraphQLFeedUnitEdge placeholderEdge = edgeBuilder.A0j();
                                        EdgeMetadataBuilder metadataBuilder = new EdgeMetadataBuilder();
                                        immutableList2 = ImmutableList.of(ClientEdgeFactory.create(placeholderEdge, false, false, false, false, false, false, null, new ClientEdgeMetaData(metadataBuilder)));
                                    } else {
                                        immutableList2 = ImmutableList.of();
                                    }
                                }
                                // With no network fetch pending and nothing to show, the sad-cloud
                                // state is reported and marker 655546 ends with action 3.
                                if (!feedLoadSession2.networkFetchPending && immutableList2.isEmpty()) {
                                    status = AbrState.VALUE_1;
                                    FeedFetchResultReporter.report((FeedFetchResultReporter) ServiceLocator.getService(13, 41605, feedLoadSession2.scope), "sad_cloud");
                                    ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, ((FeedPerfContext) ServiceLocator.getService(14, 41293, feedLoadSession2.scope)).scope)).markerEnd(655546, (short) 3);
                                }
                                // If a network fetch is still pending, the sad cloud is shown only
                                // when the gated connectivity check finds no active connected or
                                // connecting network. With the gate off isOffline stays false and
                                // the empty feed waits for the fetch.
                                if (feedLoadSession2.networkFetchPending && immutableList2.isEmpty()) {
                                    NetworkStatusChecker networkStatusChecker = (NetworkStatusChecker) ServiceLocator.getService(19, 41649, feedLoadSession2.scope);
                                    boolean isOffline;
                                    if (((MobileConfig) networkStatusChecker.mobileConfig).getBoolean(289927472359422L)) {
                                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) networkStatusChecker.context.getSystemService("connectivity")).getActiveNetworkInfo();
                                        isOffline = activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting();
                                    } else {
                                        isOffline = false;
                                    }
                                    if (isOffline) {
                                        status = AbrState.VALUE_1;
                                        FeedFetchResultReporter.report((FeedFetchResultReporter) ServiceLocator.getService(13, 41605, feedLoadSession2.scope), "sad_cloud");
                                        ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, ((FeedPerfContext) ServiceLocator.getService(14, 41293, feedLoadSession2.scope)).scope)).markerEnd(655546, (short) 3);
                                    }
                                }
                            }
                            Tracer.A03("addNewEdgesToCollectionPreferPending");
                            try {
                                ImmutableList.Builder builder2 = ImmutableList.builder();
                                int index = 0;
                                int realEdgeCount = 0;
                                // index advances only when an edge is taken from the batch. A
                                // pushed edge is added in an iteration without consuming a batch
                                // item, so the loop can run more times than the batch size. Pushed
                                // edges still queued when index reaches the end stay queued.
                                while (index < immutableList2.size()) {
                                    FreshFeedGapValidator gapValidator = (FreshFeedGapValidator) ServiceLocator.getService(4, 41604, feedLoadSession2.scope);
                                    FeedPage unitCollection = feedLoadSession2.unitCollection;
                                    PendingInsert pushedEdge;
                                    // The oldest deferred gap insert is retried first. If
                                    // placeEdge returns true it is placed or deferred again and
                                    // this iteration falls through to the next batch edge.
                                    if (gapValidator.insertedUnits.isEmpty()) {
                                        pushedEdge = null;
                                    } else {
                                        pushedEdge = (PendingInsert) gapValidator.insertedUnits.remove(0);
                                    }
                                    ClientFeedUnitEdge edge;
                                    if (pushedEdge != null) {
                                        edge = pushedEdge.edge;
                                        if (FreshFeedGapValidator.placeEdge(gapValidator, unitCollection, edge, pushedEdge, AbrState.VALUE_0)) {
                                            edge = null;
                                        }
                                    } else {
                                        edge = null;
                                    }
                                    // Batch edges pass two filters in order, the gap rule and then
                                    // ad deduplication. An edge rejected by either is skipped with
                                    // continue, so it is not added or counted and gets no sort
                                    // key.
                                    if (edge == null) {
                                        edge = (ClientFeedUnitEdge) immutableList2.get(index);
                                        index++;
                                        FreshFeedGapValidator gapValidator2 = (FreshFeedGapValidator) ServiceLocator.getService(4, 41604, feedLoadSession2.scope);
                                        FeedPage unitCollection2 = feedLoadSession2.unitCollection;
                                        Tracer.A03("FreshFeedCategorizedEdgeGapValidator.checkGapRule");
                                        boolean passesGapRule;
                                        try {
                                            // Only insertable-category or invalid edges are
                                            // subject to placement. They pass only when placeEdge
                                            // returns false; every other edge passes and is
                                            // reported to the desert-feed gate.
                                            if (gapValidator2.isInsertableCategory(edge) || ((FeedEdge) edge).isInvalid()) {
                                                passesGapRule = !FreshFeedGapValidator.placeEdge(gapValidator2, unitCollection2, edge, null, AbrState.VALUE_1);
                                            } else {
                                                ((GraphQLFeedUnitEdge) edge).AtW();
                                                ((DesertFeedGate) ServiceLocator.getService(7, 32963, gapValidator2.scope)).onGapRuleApplied();
                                                passesGapRule = true;
                                            }
                                        } finally {
                                            Tracer.A02();
                                        }
                                        if (!passesGapRule) {
                                            ((FeedPerfLogger) ServiceLocator.getService(21, 41269, feedLoadSession2.scope)).addPoint("Feed:FreshFeedGapRuleValidator");
                                            continue;
                                        }
                                        AdCandidateValidator dedupValidator = (AdCandidateValidator) ServiceLocator.getService(18, 11231, feedLoadSession2.scope);
                                        Tracer.A03("AdFeedDeduplicationValidator.isEdgeValid");
                                        boolean isEdgeValid;
                                        if (edge == null) {
                                            Tracer.A02();
                                            isEdgeValid = false;
                                        } else {
                                            try {
                                                // Deduplication applies only to edges in category
                                                // A08. Non-ad edges are valid outright, and so are
                                                // ads while dedup is disabled or in dry-run mode.
                                                boolean isAd = edge != null && ((FeedEdge) edge).getStoryCategory() == GraphQLFeedStoryCategory.A08;
                                                if (!isAd) {
                                                    isEdgeValid = true;
                                                } else {
                                                    AdCandidateConfig dedupConfig = (AdCandidateConfig) ServiceLocator.getService(1, 11228, dedupValidator.scopeState);
                                                    if (!dedupConfig.enabled || dedupConfig.dryRun) {
                                                        isEdgeValid = true;
                                                    } else {
                                                        isEdgeValid = AdCandidateValidator.isEdgeValid(dedupValidator, edge);
                                                    }
                                                }
                                            } finally {
                                                Tracer.A02();
                                            }
                                        }
                                        if (!isEdgeValid) {
                                            ((FeedPerfLogger) ServiceLocator.getService(21, 41269, feedLoadSession2.scope)).addPoint("Feed:AdFeedDeduplicationValidator");
                                            continue;
                                        }
                                        // The debug entry records the tail position before the
                                        // add, plus the dedup key, seen state, truncated ranking
                                        // weight (0 without ranking info) and whether the edge
                                        // belongs to a gap-rule category.
                                        FeedLogger debugLogger = (FeedLogger) ServiceLocator.getService(11, 41610, feedLoadSession2.scope);
                                        String position = String.valueOf(feedLoadSession2.unitCollection.edges.size());
                                        String dedupKey = ((GraphQLFeedUnitEdge) edge).Awx();
                                        String seen = String.valueOf(FeedUnitExtras.get(edge).seenState);
                                        StoryRankingState rankingInfo = ((FilterContext) ServiceLocator.getService(24, 41551, feedLoadSession2.scope)).getByEdgeKey(EdgeKeys.getKey(edge));
                                        debugLogger.logEdge("FeedUnitCollectionManager", "Add unit to tail", "pos", position, "dedup", dedupKey, "seen", seen, "score", String.valueOf((long) (rankingInfo == null ? 0.0 : rankingInfo.mRankingWeight)), "gapRuleUnit", String.valueOf(((FreshFeedGapValidator) ServiceLocator.getService(4, 41604, feedLoadSession2.scope)).isInsertableCategory(edge)));
                                    } else {
                                        // A re-placed pushed edge bypasses both filters and is
                                        // logged with the collection size as its position.
                                        int size = feedLoadSession2.unitCollection.edges.size();
                                        ((FeedLogger) ServiceLocator.getService(11, 41610, feedLoadSession2.scope)).logValue("FeedUnitCollectionManager", "Add pushed sponsored unit at position", String.valueOf(size));
                                    }
                                    // realEdgeCount excludes synthetic edges such as injected or
                                    // placeholder ones and is reported next to the total added
                                    // count.
                                    if (!EdgeChecks.isSynthetic(edge)) {
                                        realEdgeCount++;
                                    }
                                    ScopeState sessionScope = feedLoadSession2.scope;
                                    // While gap tracking is active, every added edge outside the
                                    // insertable categories has its cache id mapped to its dedup
                                    // key and its category recorded under that key.
                                    if (((GapState) ServiceLocator.getService(12, 41613, sessionScope)).isActive() && !((FreshFeedGapValidator) ServiceLocator.getService(4, 41604, sessionScope)).isInsertableCategory(edge)) {
                                        GapState categoryTracker = (GapState) ServiceLocator.getService(12, 41613, feedLoadSession2.scope);
                                        LiveStoryCache gapEdgeRecorder = (LiveStoryCache) ServiceLocator.getService(1, 41406, categoryTracker.scope);
                                        String cacheId = ((GraphQLFeedUnitEdge) edge).AKj();
                                        String dedupKey = ((GraphQLFeedUnitEdge) edge).Awx();
                                        gapEdgeRecorder.putString(cacheId, dedupKey);
                                        synchronized (categoryTracker) {
                                            Map categories = categoryTracker.categories;
                                            GraphQLFeedStoryCategory category = ((GraphQLFeedUnitEdge) edge).AtW();
                                            categories.put(dedupKey, new CategoryEntry(category));
                                        }
                                    }
                                    // Each added edge takes the current sort character and the
                                    // counter moves down one, so later edges get lower keys within
                                    // the session.
                                    String sortKey = Character.toString((char) feedLoadSession2.nextSortChar);
                                    FeedUnitExtras.get(edge).sortKey = sortKey;
                                    feedLoadSession2.nextSortChar--;
                                    // addedEdges gains every edge that passed the filters,
                                    // including one that the collection then keeps out as a
                                    // non-replacing duplicate below.
                                    builder2.add(edge);
                                    FeedPage unitCollection3 = feedLoadSession2.unitCollection;
                                    List tailEdges = ImmutableList.of(edge);
                                    Tracer.A03("FeedUnitCollection.addElementsAtTail");
                                    try {
                                        addAtTail:
                                        if (tailEdges != null && !tailEdges.isEmpty()) {
                                            for (FeedEdge feedEdge : (List<FeedEdge>) tailEdges) {
                                                // An edge whose key already exists is skipped unless
                                                // shouldReplace approves it; a replacement removes
                                                // the old edge before appending the new one.
                                                FeedEdge existingEdge = unitCollection3.edges.findByKey(EdgeKeys.getKey(feedEdge));
                                                if (existingEdge != null && !unitCollection3.shouldReplace(feedEdge, existingEdge)) {
                                                    continue;
                                                }
                                                if (existingEdge != null) {
                                                    unitCollection3.edges.remove(existingEdge);
                                                }
                                                FeedUnit unit = feedEdge.getFeedUnit();
                                                String edgeKey = EdgeKeys.getKey(feedEdge);
                                                // The edge key is copied onto the unit's extras only
                                                // for units that implement ExtrasHolder.
                                                if (unit != null && unit instanceof ExtrasHolder) {
                                                    FeedUnitExtras.get(unit).edgeKey = edgeKey;
                                                }
                                                // addedCount and the change notification are issued
                                                // once per edge actually appended, not per edge
                                                // considered.
                                                unitCollection3.addedCount++;
                                                unitCollection3.edges.add(feedEdge);
                                                FeedPage.notifyChange(unitCollection3, 1, feedEdge);
                                            }
                                            // Fast path: when the single new edge ended up last,
                                            // only its position is set and the label break skips
                                            // the full reindex. Example: appending to 9 edges sets
                                            // position 9.
                                            if (tailEdges.size() == 1) {
                                                FeedEdge feedEdge = (FeedEdge) tailEdges.get(0);
                                                int lastIndex = unitCollection3.edges.size() - 1;
                                                if (unitCollection3.edges.getAt(lastIndex) == feedEdge) {
                                                    FeedUnit unit = feedEdge.getFeedUnit();
                                                    if (unit != null) {
                                                        FeedUnitExtras.get(unit).position = lastIndex;
                                                    }
                                                    break addAtTail;
                                                }
                                            }
                                            // Otherwise, for example when the edge was skipped as
                                            // a duplicate, every unit's position is rewritten from
                                            // 0 in collection order.
                                            Tracer.A03("FeedUnitCollection.setFeedUnitRerankingData");
                                            try {
                                                int rerankPosition = 0;
                                                for (FeedEdge feedEdge : (Iterable<FeedEdge>) unitCollection3.edges) {
                                                    FeedUnit unit = feedEdge.getFeedUnit();
                                                    if (unit != null) {
                                                        FeedUnitExtras.get(unit).position = rerankPosition;
                                                    }
                                                    rerankPosition++;
                                                }
                                            } finally {
                                                Tracer.A02();
                                            }
                                        }
                                    } finally {
                                        Tracer.A02();
                                    }
                                    FeedPerfContext feedPerfContext = (FeedPerfContext) ServiceLocator.getService(14, 41293, feedLoadSession2.scope);
                                    // The first-edge marker point is recorded when no marker is
                                    // required or marker 655546 is running, and firstEdgeAdded is
                                    // then set.
                                    if (!feedPerfContext.markerRequired || ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).isMarkerOn(655546)) {
                                        ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, feedPerfContext.scope)).markerPoint(655546, StringTable.get(535));
                                        feedPerfContext.firstEdgeAdded = true;
                                        // The draw listener is attached at most once per head
                                        // load: the flag is reset in the head load branch and set
                                        // only when a host is available.
                                        if (!feedPerfContext.drawListenerAttached) {
                                            DrawListenerHost drawListenerHost = (DrawListenerHost) feedPerfContext.drawListenerRef.get();
                                            if (drawListenerHost != null) {
                                                feedPerfContext.drawListenerAttached = true;
                                                drawListenerHost.addOnDrawListener();
                                            }
                                        }
                                    }
                                    feedLoadSession2.unitCollection.size();
                                    ((EdgeTimingLogger) ServiceLocator.getService(3, 41684, feedLoadSession2.scope)).log(EdgeStage.ADDED, ((GraphQLFeedUnitEdge) edge).AKj(), 0L);
                                    // A collection of exactly one edge after this add means this
                                    // is the first edge on screen, so its perf point and
                                    // annotations are recorded.
                                    if (feedLoadSession2.unitCollection.edges.size() == 1) {
                                        ((FeedPerfLogger) ServiceLocator.getService(21, 41269, feedLoadSession2.scope)).addPoint("FeedEdgeAddedToUi");
                                        String cacheIdHash = CacheIdHasher.hash(edge);
                                        // Without a cache id hash, the annotations and the
                                        // FirstEdgeTracker update are skipped, while the
                                        // FeedEdgeAddedToUi point is still recorded.
                                        if (cacheIdHash != null) {
                                            ((FeedPerfLogger) ServiceLocator.getService(21, 41269, feedLoadSession2.scope)).addAnnotation("FeedUnitCacheIdHash", cacheIdHash);
                                            ((FeedPerfLogger) ServiceLocator.getService(21, 41269, feedLoadSession2.scope)).addAnnotation("dedupKey", ((GraphQLFeedUnitEdge) edge).Awx());
                                            ((FirstEdgeTracker) ServiceLocator.getService(22, 41251, feedLoadSession2.scope)).cacheIdHash = cacheIdHash;
                                        }
                                    }
                                }
                                addedEdges = builder2.build();
                                FeedFetchResultReporter statusReporter = (FeedFetchResultReporter) ServiceLocator.getService(13, 41605, feedLoadSession2.scope);
                                // Queued messages 3 and 4 on the reporter's handler are dropped
                                // once at least one edge was added in this batch.
                                if (addedEdges.size() > 0) {
                                    statusReporter.handler.removeMessages(3);
                                    statusReporter.handler.removeMessages(4);
                                }
                                StoryLogger uiCollectionLogger = (StoryLogger) ServiceLocator.getService(23, 32919, feedLoadSession2.scope);
                                int addedCount = addedEdges.size();
                                // The add-to-UI event is emitted only when the logger is enabled
                                // and the event is sampled. It carries the total added count and
                                // the non-synthetic count.
                                if (uiCollectionLogger.enabled) {
                                    USLEBaseShape0S0000000 logEvent = USLEBaseShape0S0000000.A00(uiCollectionLogger.logger, 51);
                                    if (((SampledEvent) logEvent).isSampled()) {
                                        USLEBaseShape0S0000000 addEvent = logEvent.A0H("client_add_to_ui_collection", 152);
                                        addEvent.A0F(addedCount, 47);
                                        addEvent.A0F(realEdgeCount, 46);
                                        ((SampledEvent) addEvent).emit();
                                    }
                                }
                            } finally {
                                Tracer.A02();
                            }
                        } finally {
                            feedLoadSession2.unitCollection.batchTracker.end();
                        }
                        Tracer.A03("reportEdgesSentToUI");
                        try {
                            VpvFeedTracker lifecycleTracker = (VpvFeedTracker) ServiceLocator.getService(8, 41558, feedLoadSession2.scope);
                            DbSession loadStats = feedLoadSession2.loadStats;
                            boolean servedFromCache;
                            // Both served flags are read under the shared DbSession lock, the same
                            // object that the ClearEvent branch passed to the coordinator as its
                            // fetch state.
                            synchronized (loadStats.lock) {
                                servedFromCache = loadStats.servedFromCache;
                            }
                            DbSession loadStats2 = feedLoadSession2.loadStats;
                            boolean servedFromNetwork;
                            synchronized (loadStats2.lock) {
                                servedFromNetwork = loadStats2.servedFromNetwork;
                            }
                            // VPV ranking entries are updated only for edges that made it into
                            // addedEdges and only when the tracker is enabled.
                            if (lifecycleTracker.isEnabled() && addedEdges != null) {
                                Iterator iterator = ((ImmutableCollection) addedEdges).iterator();
                                while (iterator.hasNext()) {
                                    ClientFeedUnitEdge edge = (ClientFeedUnitEdge) iterator.next();
                                    StoryRankingState2 entry = VpvFeedTracker.getRankingState(lifecycleTracker, edge);
                                    if (entry != null) {
                                        GraphQLFeedStoryCategory category = ((GraphQLFeedUnitEdge) edge).AtW();
                                        String categoryName = category != null ? category.name() : null;
                                        synchronized (entry) {
                                            // The first report sets VALUE_63. A later report of an
                                            // entry that already has VALUE_63 sets VALUE_2
                                            // instead, so the two flags distinguish first and
                                            // repeated delivery.
                                            if (entry.hasFlag(AbrState.VALUE_63)) {
                                                StoryRankingState2.setFlag(entry, AbrState.VALUE_2, true);
                                            } else {
                                                StoryRankingState2.setFlag(entry, AbrState.VALUE_63, true);
                                            }
                                        }
                                        synchronized (entry) {
                                            // Records whether this batch came with a collection
                                            // refresh, using wasRefresh captured before
                                            // needsRefresh was reset.
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_3, wasRefresh);
                                        }
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_4, false);
                                        }
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_5, servedFromCache);
                                        }
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_6, servedFromNetwork);
                                        }
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_7, false);
                                        }
                                        boolean isPinned = EdgeInspector.isPinned(edge);
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_8, isPinned);
                                        }
                                        FeedUnit unit = ((GraphQLFeedUnitEdge) edge).B0x();
                                        boolean isSponsorable = unit instanceof Sponsorable;
                                        boolean hasImpression = false;
                                        // The impression flag is true only for Sponsorable units
                                        // whose impression is non-null and passes A08().
                                        if (isSponsorable) {
                                            BaseImpression impression = ((Sponsorable) unit).BKq();
                                            if (impression != null && impression.A08()) {
                                                hasImpression = true;
                                            }
                                        }
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_9, hasImpression);
                                        }
                                        boolean isEgoUnit = ((GraphQLFeedUnitEdge) edge).B0x() instanceof EgoUnit;
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_10, isEgoUnit);
                                        }
                                        synchronized (entry) {
                                            entry.categoryName = categoryName;
                                        }
                                        int edgePosition = ((GraphQLFeedUnitEdge) edge).ApM();
                                        synchronized (entry) {
                                            entry.pos = edgePosition;
                                        }
                                        boolean edgeFlag = ((GraphQLFeedUnitEdge) edge).AKo();
                                        synchronized (entry) {
                                            StoryRankingState2.setFlag(entry, AbrState.VALUE_13, edgeFlag);
                                        }
                                        long fetchTimeMs = ((GraphQLFeedUnitEdge) edge).AKd();
                                        synchronized (entry) {
                                            entry.fetchTimeMs = fetchTimeMs;
                                        }
                                        GQLTypeModelWTreeShape1S0000000 node = ((GraphQLFeedUnitEdge) edge).B0s();
                                        if (node != null) {
                                            boolean nodeFlag = node.AMO(444);
                                            synchronized (entry) {
                                                entry.nodeFlag = nodeFlag;
                                            }
                                        }
                                        if (((GraphQLFeedUnitEdge) edge).B0x() instanceof GraphQLStory) {
                                            boolean storyFlag = ((GraphQLStory) ((GraphQLFeedUnitEdge) edge).B0x()).AMT();
                                            synchronized (entry) {
                                                entry.storyFlag = storyFlag;
                                            }
                                        }
                                    }
                                }
                            }
                        } finally {
                            Tracer.A02();
                        }
                        ((ColdStartTracker) ServiceLocator.getService(0, 41289, ((FeedSessionHolder) ServiceLocator.getService(9, 32987, feedLoadSession2.scope)).scope)).firstStoriesReported = true;
                        FeedLoaderListener sessionListeners = feedLoadSession2.listeners;
                        FetchFeedParams fetchParams = feedLoadSession2.fetchParams;
                        // A page info is built lazily once per session and reused for every later
                        // result.
                        if (feedLoadSession2.pageInfo == null) {
                            ModelBuilder pageInfoBuilder = GraphQLPageInfo.A00();
                            pageInfoBuilder.prepare();
                            feedLoadSession2.pageInfo = new GraphQLPageInfo(-1245223050, pageInfoBuilder);
                        }
                        GraphQLPageInfo pageInfo = feedLoadSession2.pageInfo;
                        FetchSource resultSource = FetchSource.CLIENT;
                        // Results built here use -1 as the first argument, FetchSource.CLIENT and
                        // 0L, and carry addedEdges rather than the raw batch.
                        FetchFeedResult fetchFeedResult = new FetchFeedResult(-1, fetchParams, addedEdges, pageInfo, resultSource, 0L);
                        // Each entry of the session's listener list is cast to FeedLoaderListener
                        // and its own listenerList is walked. onStoriesLoaded therefore reaches
                        // the listeners one level down, not the top-level entries.
                        Iterator iterator = sessionListeners.listenerList.iterator();
                        while (iterator.hasNext()) {
                            for (FeedLoaderListener feedLoaderListener : (List<FeedLoaderListener>) ((FeedLoaderListener) iterator.next()).listenerList) {
                                feedLoaderListener.onStoriesLoaded(false, fetchFeedResult, status, null, 0);
                            }
                        }
                        // Cache listeners receive addedEdges through onEdgesRemoved only while the
                        // session still has its live feed listener, which teardown clears.
                        LiveFeedListener liveFeedListener = feedLoadSession2.listener;
                        if (liveFeedListener != null) {
                            FreshFeedCacheListenerManager cacheListenerManager = liveFeedListener.loader.cacheListenerManager;
                            Tracer.A03("FreshFeedCacheListenerManager.notifyOnEdgesRemoved");
                            try {
                                List list = cacheListenerManager.listeners;
                                if (list != null) {
                                    for (FreshFeedCacheListener cacheListener : (List<FreshFeedCacheListener>) list) {
                                        cacheListener.onEdgesRemoved(addedEdges);
                                    }
                                }
                            } finally {
                                Tracer.A02();
                            }
                        }
                        // When the live listener is set, the collection is still empty and the
                        // batch's first edge is insertable or invalid, a
                        // FirstUnitInvalidatedRunnable is posted and a perf marker point is
                        // recorded.
                        if (feedLoadSession2.listener != null && feedLoadSession2.unitCollection.edges.size() == 0 && !immutableList2.isEmpty() && (((FreshFeedGapValidator) ServiceLocator.getService(4, 41604, feedLoadSession2.scope)).isInsertableCategory((FeedEdge) immutableList2.get(0)) || ((FeedEdge) immutableList2.get(0)).isInvalid())) {
                            LiveFeedListener liveFeedListener2 = feedLoadSession2.listener;
                            ((Handler) ServiceLocator.getService(9, 34301, liveFeedListener2.loader.scope)).post(new FirstUnitInvalidatedRunnable(liveFeedListener2));
                            ((QuickPerformanceLogger) ServiceLocator.getService(0, 41705, ((FeedPerfContext) ServiceLocator.getService(14, 41293, feedLoadSession2.scope)).scope)).markerPoint(655546, "FIRST_FEED_UNIT_INVALIDATED");
                        }
                    } finally {
                        Tracer.A02();
                    }
                    return;
                } finally {
                    Tracer.A02();
                }
            }
            // Teardown reverses the ClearEvent setup. It detaches the live listener, drains and
            // quits every handler, cancels fetch tasks, empties the collection, destroys cache
            // listeners and unpublishes the coordinator, then may schedule background cache and
            // warmup work.
            case 5: {
                this.loader.log("Tear down handlers");
                StateMachineFeedDataLoader feedDataLoader = this.loader;
                // The live listener is cleared first, so story processing that runs afterwards
                // skips the cache listener and first-unit notifications.
                feedDataLoader.sessionState.listener = null;
                ((Handler) ServiceLocator.getService(9, 34301, feedDataLoader.scope)).removeCallbacksAndMessages(null);
                FeedDataLoaderCoordinatorImpl coordinator = this.loader.coordinator;
                // Each handler reference is swapped out with getAndSet(null). A second teardown
                // finds null and skips the work instead of draining or quitting a handler twice.
                Handler mainHandler = (Handler) coordinator.uiHandlerRef.getAndSet(null);
                if (mainHandler != null) {
                    mainHandler.removeCallbacksAndMessages(null);
                }
                // The fetcher's network controller and DB handler are cancelled and nulled
                // separately, so either may be absent. The thread manager is reset only when a
                // fetcher was present.
                FeedFetcher prefetcher = (FeedFetcher) coordinator.fetcherRef.getAndSet(null);
                if (prefetcher != null) {
                    FreshFeedNetworkController headTask = prefetcher.networkController;
                    if (headTask != null) {
                        headTask.cancel();
                        prefetcher.networkController = null;
                    }
                    DbFetchHandler tailTask = prefetcher.dbHandler;
                    if (tailTask != null) {
                        tailTask.cancel();
                        prefetcher.dbHandler = null;
                    }
                    ((FreshFeedThreadManager) ServiceLocator.getService(1, 41626, prefetcher.scope)).reset();
                }
                // The work handler's queue is drained before its looper quits, and the
                // CollectionTask reference goes with it. The two preparer handlers below are
                // drained and quit the same way.
                Handler storyCollectionHandler = (Handler) coordinator.workHandlerRef.getAndSet(null);
                if (storyCollectionHandler != null) {
                    storyCollectionHandler.removeCallbacksAndMessages(null);
                    FeedDataLoaderCoordinatorImpl.quitLooper(storyCollectionHandler);
                    coordinator.fetchThreadRef.set(null);
                }
                Handler firstStoryHandler = (Handler) coordinator.networkHandlerRef.getAndSet(null);
                if (firstStoryHandler != null) {
                    firstStoryHandler.removeCallbacksAndMessages(null);
                    FeedDataLoaderCoordinatorImpl.quitLooper(firstStoryHandler);
                }
                Handler firstStoryCacheHandler = (Handler) coordinator.sendHandlerRef.getAndSet(null);
                if (firstStoryCacheHandler != null) {
                    firstStoryCacheHandler.removeCallbacksAndMessages(null);
                    FeedDataLoaderCoordinatorImpl.quitLooper(firstStoryCacheHandler);
                }
                StateMachineFeedDataLoader feedDataLoader2 = this.loader;
                FeedPage unitCollection = feedDataLoader2.unitCollection;
                // Removes the same locator-provided change listener that the ClearEvent branch may
                // have added.
                if (unitCollection != null) {
                    CollectionChangeListener changeListener = (CollectionChangeListener) ServiceLocator.getService(19, 41614, feedDataLoader2.scope);
                    unitCollection.changeListeners.remove(changeListener);
                }
                StateMachineFeedDataLoader feedDataLoader3 = this.loader;
                // The collection observer is detached only on main feeds with its gate on; its
                // callback is nulled before it is removed from the listener list.
                if (FeedTypes.isMainFeed(feedDataLoader3.feedType) && ((ExperimentGate) ServiceLocator.getService(0, 9875, feedDataLoader3.scope)).isEnabled(289214507787532L)) {
                    CollectionObserver collectionObserver = (CollectionObserver) ServiceLocator.getService(21, 41583, feedDataLoader3.scope);
                    FeedPage unitCollection2 = feedDataLoader3.unitCollection;
                    collectionObserver.callback = null;
                    unitCollection2.changeListeners.remove(collectionObserver);
                }
                BaseFeedDataLoader baseLoader = this.loader;
                baseLoader.log("clearFeedUnitCollection");
                // The collection is cleared with reason 7 and listeners are told the data changed,
                // leaving the UI empty.
                FeedPage.clearCollection(baseLoader.unitCollection, true, 7);
                baseLoader.listeners.notifyDataChanged();
                FreshFeedCacheListenerManager cacheListenerManager = this.loader.cacheListenerManager;
                Tracer.A03("FreshFeedCacheListenerManager.onDestroy");
                try {
                    List list = cacheListenerManager.listeners;
                    if (list != null) {
                        // Every cache listener gets onDestroy, then the list is emptied, so the
                        // same listeners are not notified again after teardown.
                        for (FreshFeedCacheListener cacheListener : (List<FreshFeedCacheListener>) list) {
                            cacheListener.onDestroy();
                        }
                        cacheListenerManager.listeners.clear();
                    }
                } finally {
                    Tracer.A02();
                }
                StateMachineFeedDataLoader feedDataLoader4 = this.loader;
                // Resetting liveFeedPosted re-enables the IDLE live-feed post in onEntryMoved for
                // the next session. The holder and listener coordinator fields are nulled to
                // mirror the ClearEvent registration.
                feedDataLoader4.liveFeedPosted = false;
                ScopeState scope = feedDataLoader4.scope;
                ((CoordinatorHolder) ServiceLocator.getService(27, 41588, scope)).coordinator = null;
                CoordinatorListener coordinatorListener = (CoordinatorListener) ServiceLocator.getService(24, 41415, scope);
                synchronized (coordinatorListener) {
                    coordinatorListener.coordinator = null;
                }
                ((LiveFeedInitializer) ServiceLocator.getService(16, 8215, this.loader.scope)).A00(null);
                // After teardown, two independent gates may schedule background work: a full-cache
                // handler with priority VALUE_12, and a warmup task for FeedType.A07 with
                // INITIALIZATION reason and priority VALUE_0.
                FeedPrefetchScheduler prefetchScheduler = (FeedPrefetchScheduler) ServiceLocator.getService(20, 8595, this.loader.scope);
                if (((ExperimentGate) ServiceLocator.getService(0, 9875, prefetchScheduler.scope)).isEnabled(285129994474302L)) {
                    ScopeState schedulerScope = prefetchScheduler.scope;
                    FullCacheStore taskScheduler = (FullCacheStore) ServiceLocator.getService(2, 34163, schedulerScope);
                    APAProviderShape0S0000000 provider = (APAProviderShape0S0000000) ServiceLocator.getService(3, 25500, schedulerScope);
                    taskScheduler.schedule(new FullCacheHandler(provider, false), AbrState.VALUE_12);
                }
                if (((ExperimentGate) ServiceLocator.getService(0, 9875, prefetchScheduler.scope)).isEnabled(285129994670913L)) {
                    ScopeState schedulerScope = prefetchScheduler.scope;
                    FullCacheStore taskScheduler = (FullCacheStore) ServiceLocator.getService(2, 34163, schedulerScope);
                    APAProviderShape0S0000000 provider = (APAProviderShape0S0000000) ServiceLocator.getService(1, 25595, schedulerScope);
                    FeedType feedType = FeedType.A07;
                    FetchReason reason = FetchReason.INITIALIZATION;
                    taskScheduler.schedule(new FeedWarmupTask(provider, feedType, reason), AbrState.VALUE_0);
                }
                return;
            }
            // Unhandled ordinals return after the transition log line without changing any state.
            default:
                return;
        }
    }
}
