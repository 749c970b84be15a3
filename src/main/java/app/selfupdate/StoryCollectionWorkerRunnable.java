/*
 * Base runnable for story collection work. Each run reads the current collection task from the
 * coordinator's shared reference and, if one is set, branches on the runnable's concrete subtype.
 * The branches add stories, finish head fetches, start sessions, remove edges, set or clear gaps,
 * or handle database and network results. All branches work on state owned by that task: its story
 * manager, its collections, its db session and its network state. Many steps lock a specific
 * collection or session object before reading or writing its fields. State changes go through
 * CollectionTask.setState, and several branches end with CollectionTask.finish.
 */
package app.selfupdate;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public abstract class StoryCollectionWorkerRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.feed.freshfeed.FeedDataLoaderCoordinatorImpl$StoryCollectionWorkerRunnable";
    public final FeedDataLoaderCoordinatorImpl coordinator;

    public StoryCollectionWorkerRunnable(FeedDataLoaderCoordinatorImpl coordinator) {
        this.coordinator = coordinator;
    }

    @Override
    public final void run() {
        // The task is read when the runnable runs, so work that runs while no task is set does
        // nothing.
        CollectionTask task = (CollectionTask) this.coordinator.fetchThreadRef.get();
        if (task != null) {
            dispatch(task);
        }
    }

    /**
     * The branch is chosen by instanceof on this object. Any subclass not matched by an earlier
     * check falls to the last branch and is cast to StoryListTask, so every subclass must be one
     * of the listed task types.
     */
    public void dispatch(CollectionTask task) {
        if (this instanceof StoriesAddTask) {
            StoriesAddTask op = (StoriesAddTask) this;
            ImmutableList stories = op.stories;
            int position = op.position;
            // Stories go to the manager first. Callbacks are posted only for a non-empty list, so
            // an empty add still reaches the manager but notifies no one.
            task.storyManager.addStories(stories, position);
            if (!ListUtil.isEmpty(stories)) {
                task.storyCallbacks.postNewStories(stories);
            }
        } else if (this instanceof PushedStoriesTask) {
            // Pushed stories follow the same add-then-post path as plain adds, with a log line
            // giving their count first.
            PushedStoriesTask pushedTask = (PushedStoriesTask) this;
            ImmutableList stories = pushedTask.stories;
            int position = pushedTask.position;
            ((FeedLogger) ServiceLocator.get(1, 41610, task.scope))
                    .log("StoryCollectionWorker", StringConcat.concatAround("add ", stories.size(), " pushed stories"));
            task.storyManager.addStories(stories, position);
            if (!ListUtil.isEmpty(stories)) {
                task.storyCallbacks.postNewStories(stories);
            }
        } else if (this instanceof ResetTask) {
            // A reset moves only a FETCHING task to FETCH_STOPPED and keeps any other state. The
            // task is finished with false in every case.
            if (task.networkType == AbrState.FETCHING) {
                CollectionTask.setState(task, AbrState.FETCH_STOPPED);
            }
            CollectionTask.finish(task, false);
        } else if (this instanceof HeadFetchTask) {
            HeadFetchTask headFetchTask = (HeadFetchTask) this;
            // The fresh count and any tail fetch run only when fetchHead is set. The state update,
            // the finish and the ad step after this block run either way.
            if (headFetchTask.fetchHead) {
                FreshFeedCollections collections = FeedStoryManager.getCollections(task.storyManager);
                Tracer.beginSection("FreshFeedStoryCollection.getFreshStoryCount");
                int freshCount;
                try {
                    // Counts fresh stories: cursors in the order state whose ids are still in the
                    // organic collection's edge id set. The cursors are first copied into an
                    // immutable list. For example, cursors [a, b, c] with edge ids {a, c} give 2.
                    OrderState orderState = FreshFeedCollections.getOrderState(collections);
                    ImmutableList.Builder builder = new ImmutableList.Builder();
                    builder.addAll(orderState.cursors);
                    ImmutableList ids = builder.build();
                    int size = ids.size();
                    freshCount = 0;
                    for (int i = 0; i < size; i++) {
                        String id = (String) ids.get(i);
                        if (collections.organic.edgeIds.contains(id)) {
                            freshCount++;
                        }
                    }
                } finally {
                    // The section is ended in finally so the tracer stays balanced even if
                    // counting throws.
                    Tracer.endSection();
                }
                // The threshold comes from a config parameter whose default is 5.
                int threshold = (int) ((ConfigProvider) ServiceLocator.get(8, 41198, task.scope)).source
                        .forParam(845172255752280L)
                        .getLong("legacy_zero", 5);
                // backgroundLoad is true once freshCount reaches the threshold; with a threshold
                // of 5, six fresh stories give true. It both decides whether to tail fetch and is
                // passed on to maybeTailFetch.
                boolean backgroundLoad = false;
                if (freshCount >= threshold) {
                    backgroundLoad = true;
                }
                // A tail fetch is skipped when enough fresh stories are cached, or when only the cache may be used.
                if ((((GatekeeperStore) task.mobileConfig).isEnabled(285585261466869L) || !backgroundLoad)
                        && !((FbSharedPreferences) ServiceLocator.get(7, 34166, task.scope))
                                .getString(FeedPrefKeys.cacheMode, "default").equals("cacheOnly")) {
                    // The gate at the start of the condition lets a tail fetch run even when
                    // backgroundLoad is true, and then maybeTailFetch receives true. The tail
                    // cursor is read under the order state's lock.
                    OrderState tailState = FreshFeedCollections.getOrderState(FeedStoryManager.getCollections(task.storyManager));
                    String cursor;
                    synchronized (tailState) {
                        cursor = tailState.tailCursor;
                    }
                    // A null tail cursor is only logged; maybeTailFetch is still called with null.
                    if (cursor == null) {
                        ((FeedLogger) ServiceLocator.get(1, 41610, task.scope))
                                .log("StoryCollectionWorker",
                                        "desert feed do head fetch in tail fetch because both cursors are null");
                    }
                    task.storyCallbacks.maybeTailFetch(cursor, backgroundLoad);
                }
            }
            Integer state = task.networkType;
            // After a head fetch, FETCHING or FETCH_STOPPED both become FINISHED. Any other state
            // is left as is before the task is finished with false.
            if (state == AbrState.FETCHING || state == AbrState.FETCH_STOPPED) {
                CollectionTask.setState(task, AbrState.FINISHED);
            }
            CollectionTask.finish(task, false);
            // Extra ad loading runs only when this gate is on. The sponsored collection's current
            // position and its edge count are each read under its lock.
            if (((GatekeeperStore) ((ExperimentHolder) ServiceLocator.get(18, 41640, headFetchTask.coordinator.injector)).reader)
                    .isEnabled(281642480435404L)) {
                SponsoredFeedCollection sponsored = FeedStoryManager.getCollections(task.storyManager).sponsored;
                int currentPosition;
                synchronized (sponsored) {
                    currentPosition = sponsored.currentPosition;
                }
                SponsoredFeedCollection sponsored2 = FeedStoryManager.getCollections(task.storyManager).sponsored;
                int loadCount;
                synchronized (sponsored2) {
                    loadCount = sponsored2.orderedEdges.size();
                }
                LoadThrottle loader = (LoadThrottle) ServiceLocator.get(4, 41625, task.scope);
                boolean shouldLoad;
                // The throttle allows a load only when all of these hold: budget is left, there
                // are at least minSize sponsored edges, the state is not IDLE, the position is
                // below a configured limit, and either no interval is set or the interval has
                // passed since the last load. A pass spends one unit, sets IDLE and stamps the
                // time, so later calls are refused until the state leaves IDLE. For example,
                // available 2, minSize 3, 4 edges, position 1 under a limit of 5 and no interval:
                // the load runs and available drops to 1.
                if (loader.available >= 1 && loadCount >= loader.minSize && loader.state != AbrState.IDLE
                        && currentPosition < (int) ((GatekeeperStore) loader.config.reader).getLongValue(563117457408059L)
                        && (loader.intervalMs <= 0L || loader.clock.now() - loader.lastTime > loader.intervalMs)) {
                    loader.state = AbrState.IDLE;
                    loader.available--;
                    loader.lastTime = loader.clock.now();
                    shouldLoad = true;
                } else {
                    shouldLoad = false;
                }
                if (shouldLoad) {
                    StoryCallbacks storyCallbacks = task.storyCallbacks;
                    ImmutableList seenAds;
                    // When this gate is on, the seen ad ids are copied under the sponsored lock
                    // and passed on. Otherwise loadMoreAds gets null, the same as when no seen set
                    // exists.
                    if (((GatekeeperStore) ((LoadThrottle) ServiceLocator.get(4, 41625, task.scope)).config.reader)
                            .isEnabled(281642480959693L)) {
                        SponsoredFeedCollection sponsored3 = FeedStoryManager.getCollections(task.storyManager).sponsored;
                        synchronized (sponsored3) {
                            Set seenIds = sponsored3.seenIds;
                            if (seenIds == null) {
                                seenAds = null;
                            } else {
                                seenAds = ImmutableList.copyOf(seenIds);
                            }
                        }
                    } else {
                        seenAds = null;
                    }
                    storyCallbacks.loadMoreAds(seenAds);
                }
            }
        } else if (this instanceof NewSessionTask) {
            // A new session logs its config, sets IDLE and stores the config as the timeout config
            // for this feed type, replacing any earlier one.
            FeedTimeoutConfig config = ((NewSessionTask) this).config;
            ((FeedLogger) ServiceLocator.get(1, 41610, task.scope))
                    .log("StoryCollectionWorker", StringConcat.concatString("Start new session: ", config.toString()));
            CollectionTask.setState(task, AbrState.IDLE);
            FeedTimeoutConfigs feedTimeoutConfigs = (FeedTimeoutConfigs) ServiceLocator.get(10, 26290, task.scope);
            FeedType feedType = task.feedType;
            feedTimeoutConfigs.configs.put(feedType, config);
            // Only the main feed updates the initial fetch load timer with the session's start
            // timestamp.
            if (task.feedType == FeedType.MAIN_FEED) {
                InitialFetchLoadTimer timer = (InitialFetchLoadTimer) ServiceLocator.get(11, 33019, task.scope);
                long timestamp = config.startTimeStamp;
                timer.loadStartTime.set(timestamp);
            }
            // The cleared flag and the pending state are reset before the sponsored collection is
            // reset.
            task.cleared = false;
            CollectionTask.resetPending(task);
            FeedStoryManager feedStoryManager = task.storyManager;
            FreshFeedCollections collections3 = FeedStoryManager.getCollections(feedStoryManager);
            SponsoredFeedCollection sponsored2 = collections3.sponsored;
            // The whole sponsored reset runs under the collection's lock, so other code that takes
            // that lock never sees it half reset.
            synchronized (sponsored2) {
                ((FeedLogger) ServiceLocator.get(4, 41610, sponsored2.serviceScope))
                        .log("FreshFeedSponsoredOrderCollectionV2", "resetStoryPosition");
                if (sponsored2.clearPositionsOnReset) {
                    sponsored2.positionCache.clear();
                }
                sponsored2.positioned = false;
                if (sponsored2.trackingEnabled || sponsored2.trackingForced) {
                    SponsoredFeedCollection.resetTracking(sponsored2);
                }
                if (sponsored2.poolEnabled) {
                    sponsored2.pool.reset();
                }
                // The state is set to ACTIVE before the pending edges are replayed.
                SponsoredFeedCollection.setState(sponsored2, AbrState.ACTIVE);
                // Pending edges are placed again from the current position.
                for (ClientFeedUnitEdge edge : (Collection<ClientFeedUnitEdge>) sponsored2.pendingEdges.values()) {
                    // Each pending edge is prepared before it is inserted, and each sponsored one
                    // raises sponsoredCount. pendingEdges is cleared only after the loop, because
                    // clearing inside it would disturb iteration over its values.
                    SponsoredFeedCollection.prepareEdge(sponsored2, edge);
                    int position = sponsored2.currentPosition;
                    if (((GraphQLFeedUnitEdge) edge).isSponsored()) {
                        sponsored2.sponsoredCount++;
                    }
                    SponsoredFeedCollection.insertEdge(sponsored2, edge, position);
                }
                sponsored2.pendingEdges.clear();
                ((AdSignalCache) ServiceLocator.get(12, 41608, sponsored2.serviceScope)).skippedPages.clear();
                sponsored2.refreshState();
                // The session counter goes up by one, and the per-session insertion time and
                // counts return to zero.
                sponsored2.sessionCount++;
                sponsored2.lastInsertTime = 0L;
                sponsored2.insertionCount = 0;
                sponsored2.skipCount = 0;
            }
            // The paging cursor counters and the manager's counters are reset after the sponsored
            // lock is released.
            PagingCounters counters = (PagingCounters) ServiceLocator.get(10, 41543, collections3.scope);
            counters.cursorOffset = 0;
            counters.cursorCount = 0;
            FeedStoryManager.getCounters(feedStoryManager).reset();
            // With reco filtering on, reco stories are removed from the organic edges through the
            // iterator, which is what allows removal during iteration. Their edge ids are removed
            // as well only when the gate says so. All of this runs under the collections lock.
            if (((RecoFilterConfig) ServiceLocator.get(9, 32964, task.scope)).gate.isRecoFilterEnabled()) {
                FreshFeedCollections collections4 = FeedStoryManager.getCollections(task.storyManager);
                synchronized (collections4) {
                    FreshFeedOrganicCollection organic = collections4.organic;
                    Iterator it = organic.edges.iterator();
                    boolean changed = false;
                    while (it.hasNext()) {
                        GraphQLFeedUnitEdge unitEdge = (ClientFeedUnitEdge) it.next();
                        if (RecoStoryClassifier.isReco(unitEdge)) {
                            it.remove();
                            if (((DesertFeedGate) ServiceLocator.get(2, 32963, organic.scope)).shouldRemoveEdgeIds()) {
                                organic.edgeIds.remove(unitEdge.getEdgeId());
                            }
                            changed = true;
                        }
                    }
                    // The trace section opens and closes with nothing inside it, so it only marks
                    // in traces that some edge was removed.
                    if (changed) {
                        Tracer.beginSection("FreshFeedStoryCollection.updateDebugStats");
                        Tracer.endSection();
                    }
                    boolean dirty = collections4.dirty;
                }
            }
        } else if (this instanceof RemoveEdgeTask) {
            // The id set is checked first, so the linear scan runs only for known ids. The first
            // edge with a matching id is then removed by its index. An id in the set with no
            // matching edge changes nothing.
            String edgeId = ((RemoveEdgeTask) this).edgeId;
            FreshFeedOrganicCollection organic = FeedStoryManager.getCollections(task.storyManager).organic;
            boolean contains = organic.edgeIds.contains(edgeId);
            ClientFeedUnitEdge found = null;
            if (contains) {
                Iterator it = organic.edges.iterator();
                while (it.hasNext()) {
                    ClientFeedUnitEdge edge = (ClientFeedUnitEdge) it.next();
                    if (edgeId.equals(((GraphQLFeedUnitEdge) edge).getEdgeId())) {
                        found = edge;
                        break;
                    }
                }
            }
            if (found != null) {
                int index = organic.edges.indexOf(found);
                // indexOf returns -1 if the edge is no longer in the list, and this check skips
                // that case.
                if (index >= 0 && index < organic.edges.size()) {
                    organic.removeAt(index);
                }
            }
        } else if (this instanceof DbCompletedTask) {
            FeedFetchRequest request = ((DbCompletedTask) this).request;
            ((FeedLogger) ServiceLocator.get(1, 41610, task.scope))
                    .log("StoryCollectionWorker", "onDbRequestCompleted");
            DbSession dbSession = task.dbSession;
            int requestId = request.requestId;
            boolean completed;
            // Under the db lock, only the request matching the current loading session completes
            // it. Completing clears the loading flag and advances the session id, so a repeated or
            // older completion, such as id 4 when the session is 5, is ignored.
            synchronized (dbSession.dbLock) {
                if (dbSession.dbLoading && requestId == dbSession.dbSessionId) {
                    dbSession.dbLoading = false;
                    dbSession.dbSessionId = requestId + 1;
                    completed = true;
                } else {
                    completed = false;
                }
            }
            if (completed) {
                // The task is finished, with true, only for an accepted completion.
                CollectionTask.finish(task, true);
            }
        } else if (this instanceof NetworkFailedTask) {
            NetworkFailedTask failed = (NetworkFailedTask) this;
            FeedFetchRequest request = failed.request;
            int resultType = failed.resultType;
            // Result type 7 is dropped unless the request is current in the db session, and type 8
            // is dropped unless it is stale. Any other type always goes on.
            if (resultType == 7) {
                if (!task.dbSession.isCurrent(request.requestId)) {
                    return;
                }
            } else if (resultType == 8 && !task.dbSession.isStale(request.requestId)) {
                return;
            }
            ((FeedLogger) ServiceLocator.get(1, 41610, task.scope))
                    .logDetail("StoryCollectionWorker", "onNetworkRequestFailed",
                            "resultType", ResultTypeNames.resultTypeName(resultType));
            // A failure is recorded as -1 stories for the request's key.
            CollectionTask.recordResult(task, request.key, -1);
            Integer state = task.networkType;
            // IDLE moves to LOADING, and ACTIVE first resets pending work and then moves to
            // LOADING. Other states stay. Successful results and story lists use the same
            // transition.
            if (state == AbrState.IDLE) {
                CollectionTask.setState(task, AbrState.LOADING);
            } else if (state == AbrState.ACTIVE) {
                CollectionTask.resetPending(task);
                CollectionTask.setState(task, AbrState.LOADING);
            }
            CollectionTask.finish(task, false);
        } else if (this instanceof NetworkResultTask) {
            NetworkResultTask resultTask = (NetworkResultTask) this;
            FeedFetchRequest request = resultTask.request;
            int resultType = resultTask.resultType;
            int totalStories = resultTask.totalStories;
            // The perf event for type 7 is logged before the session check, so it fires even for a
            // result that is then dropped.
            if (resultType == 7) {
                ((FeedPerfLogger) ServiceLocator.get(5, 41269, task.scope))
                        .logEvent("feedNetworkResultComplete", totalStories, 0);
                if (!task.dbSession.isCurrent(request.requestId)) {
                    return;
                }
            } else if (resultType == 8 && !task.dbSession.isStale(request.requestId)) {
                return;
            }
            ScopeState scope = task.scope;
            // The time of this network fetch is saved to preferences and committed before the
            // result is recorded.
            FeedStatePrefs feedStatePrefs = (FeedStatePrefs) ServiceLocator.get(6, 41586, scope);
            long now = ((Clock) ServiceLocator.get(2, 33585, scope)).now();
            PrefKey key = FeedPrefKeys.lastNetworkFetchTime;
            PrefsEditor editor = feedStatePrefs.sharedPrefs.edit();
            editor.putLong(key, now);
            editor.commit();
            ((FeedLogger) ServiceLocator.get(1, 41610, task.scope))
                    .logDetails("StoryCollectionWorker", "onNetworkRequestCompleted",
                            "resultType", ResultTypeNames.resultTypeName(resultType),
                            "totalStories", String.valueOf(totalStories));
            CollectionTask.recordResult(task, request.key, totalStories);
            Integer state = task.networkType;
            if (state == AbrState.IDLE) {
                CollectionTask.setState(task, AbrState.LOADING);
            } else if (state == AbrState.ACTIVE) {
                CollectionTask.resetPending(task);
                CollectionTask.setState(task, AbrState.LOADING);
            }
            // A failure finishes the task with false; a result finishes it with true.
            CollectionTask.finish(task, true);
        } else if (this instanceof SetGapTask) {
            // Finds the story for the cursor under the order lock and marks it as a gap, logging
            // its index. An unknown cursor is only logged.
            String cursor = ((SetGapTask) this).cursor;
            FreshFeedCollections collections = FeedStoryManager.getCollections(task.storyManager);
            Tracer.beginSection("FreshFeedStoryCollection.setGapAtCursor");
            try {
                StoryOrderCollection order = FreshFeedCollections.getOrderState(collections).order;
                synchronized (order) {
                    StoryInfo story = StoryOrderCollection.findStory(order, cursor);
                    if (story != null) {
                        ((FeedLogger) ServiceLocator.get(0, 41610, order.scope))
                                .log("FreshFeedStoryOrderCollection",
                                        StringConcat.concatInt("Set gap at ", order.orderList.indexOf(story)));
                        story.gap = true;
                    } else {
                        ((FeedLogger) ServiceLocator.get(0, 41610, order.scope))
                                .logWithArg("FreshFeedStoryOrderCollection", "Unable to set GAP for cursor", cursor);
                    }
                }
            } finally {
                Tracer.endSection();
            }
        } else if (this instanceof ClearGapTask) {
            ClearGapTask clearGapTask = (ClearGapTask) this;
            // Clears the gap marks on every story from the start cursor's story to the end
            // cursor's story, inclusive, under the order lock. Breaking out of the labeled block
            // skips the clearing and its logging.
            CursorRange range = new CursorRange(clearGapTask.fromCursor, clearGapTask.toCursor);
            FreshFeedCollections collections = FeedStoryManager.getCollections(task.storyManager);
            String start = range.start;
            String end = range.end;
            Tracer.beginSection("FreshFeedStoryCollection.clearGapBetweenCursors");
            try {
                StoryOrderCollection order = FreshFeedCollections.getOrderState(collections).order;
                synchronized (order) {
                    StoryInfo startStory = StoryOrderCollection.findStory(order, start);
                    StoryInfo endStory = StoryOrderCollection.findStory(order, end);
                    clearGaps:
                    {
                        if (startStory != null && endStory != null) {
                            // With the gap gate on, clearing is skipped when the start story's
                            // position value is greater than the end story's.
                            if (((DesertFeedGate) ServiceLocator.get(3, 32963, order.scope)).isGapEnabled()) {
                                if (startStory.position > endStory.position) {
                                    break clearGaps;
                                }
                                // A start story without position is kept when an earlier story ranks after the end story.
                                if (((DesertFeedGate) ServiceLocator.get(3, 32963, order.scope)).isReverseScanEnabled()
                                        && startStory.position == 0L && endStory.position > 0L) {
                                    // Scans backward from the story just before the start story,
                                    // ignoring stories whose position is 0. For example, with an
                                    // end position of 10, an earlier story at 12 cancels the
                                    // clear.
                                    for (int i = order.orderList.indexOf(startStory) - 1; i >= 0; i--) {
                                        if (((StoryInfo) order.orderList.items.get(i)).position > 0L
                                                && ((StoryInfo) order.orderList.items.get(i)).position
                                                > endStory.position) {
                                            break clearGaps;
                                        }
                                    }
                                }
                            }
                            // These indices are list positions, separate from the stories'
                            // position values. When the event is sampled, it logs their
                            // difference.
                            int startIndex = order.orderList.indexOf(startStory);
                            int endIndex = order.orderList.indexOf(endStory);
                            LoggerEvent event = ((StructuredLogger) ServiceLocator.get(4, 34199, order.scope))
                                    .getEvent("fb4a_fresh_feed_clear_gap_index_log");
                            SampledEvent sampledEvent = new USLEBaseShape0S0000000(event, 312);
                            if (sampledEvent.isSampled()) {
                                sampledEvent.addInt("end_minus_start", endIndex - startIndex);
                                sampledEvent.emit();
                            }
                            // Reversed indices are only logged. Otherwise every story from
                            // startIndex to endIndex inclusive is cleared, so indices 2 to 4 clear
                            // three stories, and only those that had a gap are logged.
                            if (endIndex < startIndex) {
                                ((FeedLogger) ServiceLocator.get(0, 41610, order.scope))
                                        .log("FreshFeedStoryOrderCollection",
                                                "Unable to clear GAPS because endIndex < startIndex");
                            } else {
                                for (int i = startIndex; i <= endIndex; i++) {
                                    if (((StoryInfo) order.orderList.items.get(i)).gap) {
                                        ((FeedLogger) ServiceLocator.get(0, 41610, order.scope))
                                                .log("FreshFeedStoryOrderCollection",
                                                        StringConcat.concatInt("Clearing gap at ", i));
                                    }
                                    ((StoryInfo) order.orderList.items.get(i)).gap = false;
                                }
                            }
                        } else {
                            ((FeedLogger) ServiceLocator.get(0, 41610, order.scope))
                                    .log("FreshFeedStoryOrderCollection",
                                            "Unable to clear GAPS because storyInfo is null");
                        }
                    }
                }
            } finally {
                Tracer.endSection();
            }
        } else {
            // The last branch treats this runnable as a story list result. Its stories are added
            // and posted like other adds, and then the state changes only if the request is still
            // the active network session.
            StoryListTask listTask = (StoryListTask) this;
            FeedFetchRequest request = listTask.request;
            ImmutableList stories = listTask.stories;
            int position = listTask.position;
            task.storyManager.addStories(stories, position);
            if (!ListUtil.isEmpty(stories)) {
                task.storyCallbacks.postNewStories(stories);
            }
            DbSession dbSession = task.dbSession;
            int activeRequestId;
            // The active network session id is read under the network lock. A list from another
            // request still adds its stories but leaves the state and finish untouched.
            synchronized (dbSession.networkLock) {
                activeRequestId = dbSession.networkSessionId;
            }
            if (activeRequestId != request.requestId) {
                return;
            }
            Integer state = task.networkType;
            if (state == AbrState.IDLE) {
                CollectionTask.setState(task, AbrState.LOADING);
            } else if (state == AbrState.ACTIVE) {
                CollectionTask.resetPending(task);
                CollectionTask.setState(task, AbrState.LOADING);
            }
            CollectionTask.finish(task, false);
        }
    }
}
