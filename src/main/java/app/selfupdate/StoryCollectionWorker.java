/*
 * Collects ranked stories into pools and sends batches of their feed edges to the data loader,
 * paced by a state machine. addStories keeps one CachedStory ranking signal per story id, then
 * puts the story into a pool. When the machine reports certain events, sendStoriesToDataLoader
 * picks stories. It keeps a pick only while the worker is waiting for stories. Each pick takes the
 * best-ranked eligible story from the first eligible pool and records it in uiSnapshot. The
 * snapshot's growing size decides which pools and stories qualify next. After a tail event, a
 * network tail load also starts when too few unseen stories remain in the pools.
 */
package app.selfupdate;

import com.facebook.debug.tracer.Tracer;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.inject.APAProviderShape0S0000000;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class StoryCollectionWorker implements LoaderCallbacks {
    /**
     * Holds the worker's current state in currentKey; this worker is its listener, so state
     * changes call back into the onEntry methods.
     */
    public StateMachine stateMachine;
    public DataCoordinator coordinator;
    public FeedConfig feedConfig;
    public final AnalyticsLogger4 logger;
    private final PoolContainer poolContainer;
    /**
     * The pools stories are drawn from, in iteration order; poolFactory holds the shared cache of
     * ranking signals keyed by story id.
     */
    public PoolContainerSet storyPools;
    /**
     * Stories already sent in this session and their signals; the number of signals is the
     * position that pool rules are checked against.
     */
    private final ScoreProvider uiSnapshot;

    public StoryCollectionWorker(DataCoordinator dataCoordinator, FeedConfig feedConfig, PoolContainer poolContainer, AnalyticsLogger4 logger, APAProviderShape0S0000000 assistedProvider, ScoreProvider uiSnapshot) {
        // The table maps (state, event) to the next state. Only CRF_STORY_RETURNED is entered for
        // INITIAL, leading to UI_WAITING_FOR_FIRST_STORY. FETCH_MORE_STORY is entered only for
        // IDLE.
        StateMachine stateMachine = new StateMachine(WorkerState.INITIAL);
        stateMachine.putEntry(WorkerState.INITIAL, LoaderEvent.CRF_STORY_RETURNED, WorkerState.UI_WAITING_FOR_FIRST_STORY);
        stateMachine.putEntry(WorkerState.IDLE, LoaderEvent.FETCH_MORE_STORY, WorkerState.UI_WAITING_FOR_MORE_STORY);
        stateMachine.putEntry(WorkerState.IDLE, LoaderEvent.CRF_STORY_RETURNED, WorkerState.IDLE);
        // Both waiting states go back to IDLE once a story has been sent to the data loader, or on
        // a network error.
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_FIRST_STORY, LoaderEvent.STORY_SENT_DATA_LOADER, WorkerState.IDLE);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_MORE_STORY, LoaderEvent.STORY_SENT_DATA_LOADER, WorkerState.IDLE);
        // RESET is entered for every state except INITIAL and always returns to INITIAL.
        stateMachine.putEntry(WorkerState.IDLE, LoaderEvent.RESET, WorkerState.INITIAL);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_FIRST_STORY, LoaderEvent.RESET, WorkerState.INITIAL);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_MORE_STORY, LoaderEvent.RESET, WorkerState.INITIAL);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_MORE_STORY, LoaderEvent.CRF_STORY_RETURNED, WorkerState.UI_WAITING_FOR_MORE_STORY);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_MORE_STORY, LoaderEvent.NETWORK_ERROR, WorkerState.IDLE);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_FIRST_STORY, LoaderEvent.CRF_STORY_RETURNED, WorkerState.UI_WAITING_FOR_FIRST_STORY);
        stateMachine.putEntry(WorkerState.UI_WAITING_FOR_FIRST_STORY, LoaderEvent.NETWORK_ERROR, WorkerState.IDLE);
        stateMachine.listener = this;
        this.stateMachine = stateMachine;
        this.coordinator = dataCoordinator;
        this.feedConfig = feedConfig;
        this.logger = logger;
        this.poolContainer = poolContainer;
        new StoryPoolFactory(assistedProvider);
        // Pool set built from the feed config and the shared container; the provider passes the
        // assisted provider on with the value 62.
        this.storyPools = new PoolContainerSet(feedConfig, poolContainer, new APAProviderShape0S0000000(assistedProvider, 62));
        this.uiSnapshot = uiSnapshot;
    }

    // Records the ranking signal of each story and puts the story into the first pool.
    public static void addStories(StoryCollectionWorker worker, ImmutableList stories) {
        int size = stories.size();
        for (int i = 0; i < size; i++) {
            final Story story = (Story) stories.get(i);
            final PoolContainerSet storyPools = worker.storyPools;
            final PoolContainer poolContainer = storyPools.poolFactory;
            final PerfMarker marker = new PerfMarker(poolContainer.perfLogger, 36896774);
            marker.logger.markerStart(marker.markerId, marker.instanceId);
            final String productId = poolContainer.config.productId;
            final String modelSource = ModelSourceNames.nameOf(story.modelSource);
            marker.annotateString("crf_product_id", productId);
            marker.annotateString("model_source", modelSource);
            // The cache entry is matched by story id. A story seen again reuses its signal rather
            // than adding a second entry.
            CachedStory cachedStory = (CachedStory) poolContainer.cachedStories.get(story.id);
            if (cachedStory != null) {
                marker.annotateInt("ranking_signal_exists", 1);
                // Seen state is kept across reloads: a cached seenState of 1 marks an incoming
                // unseen story as seen. A seen incoming story is never cleared.
                if (cachedStory.seenState == 1 && !story.seen) {
                    story.seen = true;
                    marker.annotateInt("preserve_seen_state", 1);
                }
                // Only NETWORK stories overwrite the cached features and score; a story from
                // another source leaves an existing signal as it was.
                if (story.modelSource == NetworkTypes.NETWORK) {
                    cachedStory.features = story.features;
                    cachedStory.score = story.score;
                    if (cachedStory.modelSource != NetworkTypes.NETWORK) {
                        cachedStory.modelSource = NetworkTypes.NETWORK;
                        marker.annotateInt("update_model_source", 1);
                    }
                }
                marker.end((short) 4);
            } else {
                // The seen flag is stored as 1 or 0; for a new entry, every field is copied from
                // the story.
                final int seenState = story.seen ? 1 : 0;
                cachedStory = new CachedStory(story.id, seenState);
                cachedStory.seenState = seenState;
                cachedStory.modelSource = story.modelSource;
                cachedStory.score = story.score;
                cachedStory.timestamp = story.timestamp;
                cachedStory.features = story.features;
                poolContainer.cachedStories.put(story.id, cachedStory);
                marker.end((short) 2);
            }
            final PoolContainer poolFactory = storyPools.poolFactory;
            poolFactory.cachedStories.get(story.id);
            // Only the first pool in the set is offered the story; a set with no pools stores it
            // nowhere.
            final Iterator iterator = ((ImmutableCollection) storyPools.poolContainers).iterator();
            if (iterator.hasNext()) {
                final PoolEntry poolEntry = (PoolEntry) iterator.next();
                final StoryPool pool = (PoolContainer2) ServiceLocator.get(0, 41670, poolEntry.poolContainerRef);
                final String key = pool.keyFor(story);
                // A pool that gives no key for the story declines it, but the ranking signal above
                // is still cached.
                if (key != null) {
                    pool.stories.put(key, story);
                }
            }
        }
    }

    @Override
    public final void onEntryAdded(final Object state, final StateEvent stateEvent) {}

    @Override
    public final void onEntryUpdated(final Object currentState, final Object nextState, final StateEvent event) {
        WorkerState workerState = (WorkerState) currentState;
        WorkerState workerState2 = (WorkerState) nextState;
        AnalyticsLogger4.logTransition(this.logger, "CSRStoryCollectionWorker", "WorkerStateMachine#onBeforeStateTransition", "eventType", event.getEventType(), "currentState", workerState, "nextState", workerState2, null, null);
        // Event ordinals pick the work; ordinals not listed do nothing beyond the log.
        switch (((LoaderEvent) event.getEventType()).ordinal()) {
            case 11: {
                // This is the one forced send: with a null fetch result, a batch goes out even
                // when no story qualifies.
                sendStoriesToDataLoader(FetchCause.NETWORK_ERROR, null, true);
                break;
            }
            case 8: {
                final ScoreProvider uiSnapshot = this.uiSnapshot;
                // Clearing the snapshot sets the signal count back to 0, so pool rules are checked
                // from the first position again.
                uiSnapshot.storyIds.clear();
                uiSnapshot.signals.clear();
                break;
            }
        }
    }

    @Override
    public final void onEntryMoved(final Object currentState, final Object nextState, final StateEvent stateEvent) {
        WorkerState workerState = (WorkerState) currentState;
        WorkerState workerState2 = (WorkerState) nextState;
        AnalyticsLogger4.logTransition(this.logger, "CSRStoryCollectionWorker", "WorkerStateMachine#onPostStateTransition", "eventType", stateEvent.getEventType(), "priorState", workerState, "currentState", workerState2, null, null);
        switch (((LoaderEvent) stateEvent.getEventType()).ordinal()) {
            // A tail event carries its fetch cause, which is reused for both the send and the tail
            // load request.
            case 6: {
                final TailEvent tailEvent = (TailEvent) stateEvent;
                final FetchCause fetchCause = tailEvent.fetchCause;
                sendStoriesToDataLoader(fetchCause, null, false);
                Tracer.A03("CSRStoryCollectionWorker.maybeTriggerTailToad");
                try {
                    final PoolContainerSet storyPools = this.storyPools;
                    Iterator iterator = ((ImmutableCollection) storyPools.poolContainers).iterator();
                    int unseenStoryCount = 0;
                    while (iterator.hasNext()) {
                        PoolEntry next = (PoolEntry) iterator.next();
                        // Disabled pools count as 0; for enabled pools, the set's strategy counts
                        // unseen stories among each pool's stored stories.
                        unseenStoryCount += next.poolSpec.enabled ? storyPools.strategy.countUnseen(((PoolContainer2) ServiceLocator.get(0, 41670, next.poolContainerRef)).stories.values()) : 0;
                    }
                    final int minUnseenStories = this.feedConfig.minUnseenStories;
                    // The tail load starts only below the minimum: pools with 2 and 1 unseen
                    // stories against a minimum of 5 give 3 < 5, so it starts.
                    if (unseenStoryCount >= minUnseenStories) {
                        this.logger.logEvent("CSRStoryCollectionWorker", "NOT TriggeringTailToad", "TotalUnSeenStories", unseenStoryCount, "MinNumOfUnSeenStoriesInPool", minUnseenStories);
                    } else {
                        this.logger.logEvent("CSRStoryCollectionWorker", "TriggeringTailToad", "TotalUnSeenStories", unseenStoryCount, "MinNumOfUnSeenStoriesInPool", minUnseenStories);
                        final DataCoordinator coordinator = this.coordinator;
                        Tracer.A03("CRFDataCoordinatorImpl.doTailLoadFromNetwork");
                        try {
                            coordinator.logger.logStep("CRFDataCoordinatorImpl", "doTailLoadFromNetwork");
                            final TailLoadRequestBuilder tailLoadRequestBuilder = new TailLoadRequestBuilder();
                            tailLoadRequestBuilder.fetchCause = fetchCause;
                            // The request carries the coordinator's latestPage so the network load
                            // can continue from the last page it has.
                            tailLoadRequestBuilder.latestPage = coordinator.latestPage;
                            final TailLoadRequest tailLoadRequest = new TailLoadRequest(tailLoadRequestBuilder);
                            final NetworkController tailClose = coordinator.networkController;
                            Tracer.A03("CRFNetworkController.doTailLoad");
                            try {
                                // The request runs as a ProcessorTask on the network controller's
                                // executor, so this call returns without waiting for the load.
                                tailClose.executor.execute(new ProcessorTask(tailClose, tailLoadRequest));
                            } finally {
                                Tracer.A02();
                            }
                        } finally {
                            Tracer.A02();
                        }
                    }
                } finally {
                    Tracer.A02();
                }
                break;
            }
            case 13: {
                // A pool event passes its fetch result, whose finished flag decides whether an
                // empty batch is still sent.
                final StoryPoolEvent storyPoolEvent = (StoryPoolEvent) stateEvent;
                sendStoriesToDataLoader(storyPoolEvent.fetchCause, storyPoolEvent.fetchResult, false);
                break;
            }
        }
    }

    /**
     * Picks up to a cause-dependent number of stories and sends their edges as one batch. It then
     * dispatches StateReset. The forceSend flag makes an empty batch go out even when the fetch is
     * finished.
     */
    private void sendStoriesToDataLoader(final FetchCause fetchCause, final FetchResult fetchResult, final boolean forceSend) {
        Tracer.A03("CSRStoryCollectionWorker.sendStoriesToDataLoader");
        try {
            final Object workerState = this.stateMachine.currentKey;
            // Stories are only picked while the worker is waiting for a first or further story; in
            // any other state, nothing is taken from the pools.
            if (workerState == WorkerState.UI_WAITING_FOR_FIRST_STORY || workerState == WorkerState.UI_WAITING_FOR_MORE_STORY) {
                final ImmutableList.Builder edgesBuilder = new ImmutableList.Builder();
                final FeedConfig feedConfig = this.feedConfig;
                // A per-cause limit wins over the default pool size. For example, a limit of 3 for
                // the cause caps the batch at 3 even if the default is 10.
                final Integer value = (Integer) feedConfig.limitsByCause.get(fetchCause);
                final int maxStories = (value != null) ? value : feedConfig.defaultPoolSize;
                int networkStories = 0;
                int seenStories = 0;
                int sentStories = 0;
                // At most 100 passes, each adding at most one story. A limit of 0 or less skips
                // picking entirely.
                for (int i = 0; i < 100 && maxStories > 0; ++i) {
                    final PoolContainerSet storyPools = this.storyPools;
                    final ScoreProvider snapshot = this.uiSnapshot;
                    final Iterator iterator = ((ImmutableCollection) storyPools.poolContainers).iterator();
                    Story story;
                    // Takes the best eligible story from the first pool that yields one.
                    do {
                        story = null;
                        if (!iterator.hasNext()) {
                            break;
                        }
                        final PoolEntry entry = (PoolEntry) iterator.next();
                        final PerfMarker marker = entry.perfMarker;
                        marker.logger.markerStart(marker.markerId, marker.instanceId);
                        boolean poolEligible;
                        // An empty pool is never eligible.
                        if (((PoolContainer2) ServiceLocator.get(0, 41670, entry.poolContainerRef)).stories.size() != 0) {
                            final PerfMarker poolMarker = entry.perfMarker;
                            final GraphQLFeedStoryCategory[] categories = entry.poolSpec.pool.categories;
                            final Iterator ruleIterator = entry.eligibility.poolRules.iterator();
                            poolEligible = true;
                            while (ruleIterator.hasNext()) {
                                final PoolRule rule = (PoolRule) ruleIterator.next();
                                boolean satisfied = false;
                                for (GraphQLFeedStoryCategory category : categories) {
                                    // A pool rule holds if any of the pool's categories allows the
                                    // current snapshot size. With 3 signals and minimum positions
                                    // of 5 and 2 for its two categories, the second one satisfies
                                    // it. A pool with no categories fails every rule, and a pool
                                    // with no rules always passes.
                                    if (snapshot.signals.size() >= rule.thresholds.minPositions[category.ordinal()]) {
                                        satisfied = true;
                                        break;
                                    }
                                }
                                if (satisfied) {
                                    continue;
                                }
                                if (poolMarker.logger.isMarkerOn(poolMarker.markerId, poolMarker.instanceId)) {
                                    poolMarker.annotateString("pool_invalidated_by", rule.toString());
                                }
                                poolEligible = false;
                                break;
                            }
                        } else {
                            poolEligible = false;
                        }
                        final PerfMarker stepMarker = entry.perfMarker;
                        if (stepMarker.logger.isMarkerOn(stepMarker.markerId, stepMarker.instanceId)) {
                            entry.perfMarker.annotateString("crf_product_id", entry.productId);
                            entry.perfMarker.annotateInt("crf_dataloader_type", entry.loaderType);
                            entry.perfMarker.annotateString("edge_retrieval_step", "canVentStoryAtPosition");
                            entry.perfMarker.annotateString("pool", entry.poolSpec.pool.toString());
                            entry.perfMarker.annotateInt("pool_size", ((PoolContainer2) ServiceLocator.get(0, 41670, entry.poolContainerRef)).stories.size());
                            entry.perfMarker.annotateString("ui_snapshot", snapshot.toString());
                            entry.perfMarker.annotateInt("ui_snapshot_size", snapshot.signals.size());
                            entry.perfMarker.annotateString("pool_eligible", String.valueOf(poolEligible));
                            entry.perfMarker.end((short) 2);
                        }
                        // Within an eligible pool, a story is a candidate only if its cached
                        // signal passes every edge rule against the snapshot.
                        if (poolEligible) {
                            final PoolContainer poolFactory = storyPools.poolFactory;
                            final Ranker ranker = entry.poolSpec.ranker;
                            final ArrayList candidates = new ArrayList<>();
                            for (String storyId : (Set<String>) ((PoolContainer2) ServiceLocator.get(0, 41670, entry.poolContainerRef)).stories.keySet()) {
                                final CachedStory signal = (CachedStory) poolFactory.cachedStories.get(storyId);
                                // Stories without a cached signal are skipped with a warning and
                                // can never be picked.
                                if (signal == null) {
                                    DebugLog.warn("CRFStoryPoolContainer", "Ranking signal not found for story %s", new Object[]{storyId});
                                    continue;
                                }
                                final PerfMarker edgeMarker = entry.perfMarker;
                                edgeMarker.logger.markerStart(edgeMarker.markerId, edgeMarker.instanceId);
                                final PerfMarker ruleMarker = entry.perfMarker;
                                final Iterator edgeIterator = entry.eligibility.edgeRules.iterator();
                                boolean edgeEligible = true;
                                while (edgeIterator.hasNext()) {
                                    final EdgeRule rule = (EdgeRule) edgeIterator.next();
                                    if (rule.allows(snapshot, signal)) {
                                        continue;
                                    }
                                    if (ruleMarker.logger.isMarkerOn(ruleMarker.markerId, ruleMarker.instanceId)) {
                                        ruleMarker.annotateString("edge_invalidated_by", rule.toString());
                                    }
                                    edgeEligible = false;
                                    break;
                                }
                                final PerfMarker signalMarker = entry.perfMarker;
                                if (signalMarker.logger.isMarkerOn(signalMarker.markerId, signalMarker.instanceId)) {
                                    entry.perfMarker.annotateString("crf_product_id", entry.productId);
                                    entry.perfMarker.annotateInt("crf_dataloader_type", entry.loaderType);
                                    entry.perfMarker.annotateString("edge_retrieval_step", "getEligibleStories");
                                    entry.perfMarker.annotateString("pool", entry.poolSpec.pool.toString());
                                    entry.perfMarker.annotateInt("pool_size", ((PoolContainer2) ServiceLocator.get(0, 41670, entry.poolContainerRef)).stories.size());
                                    entry.perfMarker.annotateString("ui_snapshot", snapshot.toString());
                                    entry.perfMarker.annotateInt("ui_snapshot_size", snapshot.signals.size());
                                    entry.perfMarker.annotateString("edge_signal", signal.toString());
                                    entry.perfMarker.end((short) 2);
                                }
                                if (edgeEligible) {
                                    candidates.add(signal);
                                }
                            }
                            snapshot.signals.size();
                            // The pool's ranker orders the candidates, and only the first is
                            // taken; if none remain, the next pool is tried.
                            ranker.sort(candidates);
                            final CachedStory top = candidates.isEmpty() ? null : (CachedStory) candidates.get(0);
                            if (top != null) {
                                final StoryPool pool = (PoolContainer2) ServiceLocator.get(0, 41670, entry.poolContainerRef);
                                final String topId = top.storyId;
                                final Story pooled = (Story) (topId == null ? null : pool.stories.get(topId));
                                if (pooled != null) {
                                    final StoryPool pool2 = (PoolContainer2) ServiceLocator.get(0, 41670, entry.poolContainerRef);
                                    // The chosen story is removed from its pool under its key, so
                                    // a later pass cannot pick it again.
                                    pool2.stories.remove(pool2.keyFor(pooled));
                                    story = pooled;
                                }
                            }
                        }
                    } while (story == null);
                    // Stories without a feed edge are not counted toward the batch.
                    if (story != null && story.getFeedEdge() != null) {
                        edgesBuilder.add(story.getFeedEdge());
                        final String storyId = story.id;
                        final ScoreProvider uiSnapshot = this.uiSnapshot;
                        final CachedStory signal = (CachedStory) this.poolContainer.cachedStories.get(storyId);
                        // Recording the sent story grows the snapshot, so the next pass checks
                        // pool rules at a later position.
                        uiSnapshot.storyIds.add(storyId);
                        uiSnapshot.signals.add(signal);
                        if (story.modelSource == NetworkTypes.NETWORK) {
                            ++networkStories;
                        }
                        if (story.seen) {
                            ++seenStories;
                        }
                        // The batch stops once the limit is reached: with a limit of 3, the third
                        // sent story ends the loop.
                        if (++sentStories >= maxStories) {
                            break;
                        }
                    }
                }
                final ImmutableList edges = edgesBuilder.build();
                // A missing fetch result counts as finished.
                final boolean finished = fetchResult == null || fetchResult.finished;
                // An empty batch for a finished fetch is dropped unless forced; the method returns
                // here without dispatching StateReset.
                if (edges.isEmpty() && finished && !forceSend) {
                    this.logger.logEvent("CSRStoryCollectionWorker", "exit sendStoriesToDataLoader", "storiesNum", edges.size(), "currentState", this.stateMachine.currentKey);
                    return;
                }
                this.logger.logEvent("CSRStoryCollectionWorker", "sendStoriesToDataLoader", "storiesNum", edges.size(), "currentState", this.stateMachine.currentKey);
                final DataCoordinator coordinator = this.coordinator;
                final int poolCount = this.storyPools.countEntries();
                // && binds tighter than ||. A non-empty batch gives true. An empty batch gives
                // true only when the fetch is finished and the send is not forced, so a forced
                // empty batch gives false.
                final boolean nonEmptyOrFinal = !edges.isEmpty() || finished && !forceSend;
                final NewStoriesBatch newStoriesBatch =
                        new NewStoriesBatch(edges, fetchCause, poolCount, networkStories,
                                seenStories, nonEmptyOrFinal);
                final StoryDataLoader dataLoader = coordinator.dataSource;
                Tracer.A03("CSRDataLoaderImpl.processNewStories");
                try {
                    dataLoader.handler.sendMessage(StoryDataLoader.newMessage(new LoadStoriesMessage(newStoriesBatch)));
                } finally {
                    Tracer.A02();
                }
                this.stateMachine.dispatch(new StateReset());
                return;
            }
            // Outside the waiting states, only a PRELOAD cause gets a reply: an empty-load message
            // to the data loader.
            if (fetchCause == FetchCause.PRELOAD) {
                ((StoryDataLoader) (this.coordinator.dataSource)).handler.sendMessage(StoryDataLoader.newMessage(new EmptyLoadMessage()));
            }
        } finally {
            Tracer.A02();
        }
    }

}
