/*
 * Keeps one feed's organic stories and a sponsored collection, ranks them, and merges the two into
 * one ordered list for display. Organic edges come in through addOrganicStory, which drops hidden
 * and repeated backfill edges, moves a repeated id to the end of the A02 list and reports the add
 * or move to A01. Sponsored edges come in through addSponsoredStory, which updates the sponsored
 * collection under that collection's own lock, then records caches and page signals.
 * rankAllStories ranks a trimmed prefix of the organic edges, and fillWithInterleavedStories
 * places sponsored edges at their computed slots and fills every other slot with organic edges.
 * Instance methods lock this object and static helpers lock the passed collection; the sponsored
 * collection's monitor is always taken inside that outer lock.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.api.feedtype.FeedType;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.freshfeed.collection.FreshFeedOrganicCollection;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLBumpReason;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.prefs.shared.FbSharedPreferences;
import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FreshFeedStoryCollection {
    public SponsoredFeedCollection sponsoredCollection;
    public final ExperimentGate gatekeepers;
    public volatile SessionStateHolder sessionState;
    public final ExperimentParams feedConfig;
    public final FeedType feedType;
    public final boolean useNewBumping;
    public final boolean isCompactMode;
    public final boolean isSponsoredEnabled;
    public final boolean isAdSlotEnabled;
    public MarkerHolder markerState;
    public final FreshFeedOrganicCollection organicCollection;
    public final StoryRanker storyRanker;
    /**
     * Set to the same object as sponsoredCollection in the constructor, so updates made through
     * either field are seen through both.
     */
    public final SponsoredFeedCollection sponsoredStories;
    public EdgeCacheStore edgeCacheStore;
    /**
     * Filled lazily by getStoryCache; read it through that method rather than directly, since it
     * stays null until the first call.
     */
    private FeedCacheEdgeRecorder storyCache;
    public final List pendingEdges;
    /**
     * Largest AKe value among organic edges that pass the hidden check; starts at 0 and is only
     * ever raised.
     */
    public long maxEdgeTime = 0L;
    /**
     * Scope handed to ServiceLocator.get for every dependency lookup in this class, so it must be
     * assigned before any lookup runs.
     */
    public ScopeState injector;

    public FreshFeedStoryCollection(
            Injector injector,
            FeedType feedType,
            APAProviderShape0S0000000 organicCollection,
            RankerFactory rankerFactory,
            APAProviderShape0S0000000 ranker,
            ExperimentParams feedConfig,
            FeedFlagsProvider feedFlagsProvider,
            ExperimentGate gatekeepers) {
        // Built first because getStoryCache, called a few lines down, resolves its factory through
        // this scope.
        this.injector = new ScopeState(25, injector);
        this.organicCollection = new FreshFeedOrganicCollection(organicCollection, feedType, StoryIdProvider.create(organicCollection));
        this.gatekeepers = gatekeepers;
        // Picks the ranker: special feeds get mode 2 with A07; a supported feed with the config
        // flag on gets mode 0 with its own feed type; every other feed gets mode 1 with A07.
        if (FeedTypeUtil.isSpecialFeed(feedType)) {
            this.storyRanker = rankerFactory.create(2, FeedType.A07);
        } else if (feedConfig.getBoolean(2306125231517336685L, 28)
                && FeedTypeUtil.isSupportedFeed(feedType)) {
            this.storyRanker = rankerFactory.create(0, feedType);
        } else {
            this.storyRanker = rankerFactory.create(1, FeedType.A07);
        }
        this.feedConfig = feedConfig;
        this.feedType = feedType;
        // Creates the shared recorder and also sets edgeCacheStore, so it must run before the
        // sponsored collection is built with that recorder.
        FeedCacheEdgeRecorder storyCache = getStoryCache(this);
        this.sponsoredCollection = new SponsoredFeedCollection(ranker, feedType, RankerFactory.createDefault(ranker), storyCache, ExperimentProvider.create(ranker), SignalProviderFactory.create(ranker), StoryIdProvider.create(ranker), ClockFactory.create(ranker));
        this.sponsoredStories = this.sponsoredCollection;
        // The flag value is read once and cached on the provider.
        if (feedFlagsProvider.cachedValue == null) {
            feedFlagsProvider.cachedValue = feedFlagsProvider.source.readValue();
        }
        // cachedValue is a reference type, since it is checked for null above, and is unboxed
        // here.
        this.useNewBumping = feedFlagsProvider.cachedValue;
        this.pendingEdges = ListFactory2.create();
        this.isCompactMode = ((BooleanExperimentReader) ServiceLocator.get(18, 9841, this.injector)).getBoolean(660, false);
        this.isSponsoredEnabled = ((GatekeeperStore) this.gatekeepers).isEnabledWithKey(288862320534473L, ConfigKey.SPONSORED_ENABLED_KEY);
        // markerState is only assigned when sponsored content is enabled; otherwise it stays null.
        if (this.isSponsoredEnabled) {
            this.markerState = ((AdDisplayConfig) ServiceLocator.get(9, 41632, this.injector)).config;
        }
        this.isAdSlotEnabled = ((GatekeeperStore) this.gatekeepers).isEnabled(2306128139208299328L);
    }
    /**
     * Returns the ranker's result for the visible organic prefix while holding this collection's
     * lock for the whole ranking and sponsored sync. The first marker brackets the organic ranking
     * and records the organic size; the second is opened only when the gate checked below is off.
     */
    public static final int rankAllStories(FreshFeedStoryCollection freshFeedStoryCollection) {
        int rankedCount;
        synchronized (freshFeedStoryCollection) {
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((PerfLoggerHolder) ServiceLocator.get(13, 8577, freshFeedStoryCollection.injector)).scope)).markerStart(27197441);
            // This call sorts A02 in place and may return a subList view of it, which is why the
            // lock is held while the ranker reads it.
            List organicEdges = getVisibleOrganicEdges(freshFeedStoryCollection);
            rankedCount = freshFeedStoryCollection.storyRanker.rank(organicEdges, 0);
            PerfLoggerHolder organicLogger = (PerfLoggerHolder) ServiceLocator.get(13, 8577, freshFeedStoryCollection.injector);
            int organicSize = organicEdges.size();
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, organicLogger.scope)).markerPoint(27197441, "organic_stories_size", String.valueOf(organicSize));
            ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, organicLogger.scope)).markerEnd(27197441, (short) 2);
            // With this gate on, the sponsored lists are neither synced nor measured.
            if (!((GatekeeperStore) freshFeedStoryCollection.gatekeepers).isEnabled(281633892139206L)) {
                ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, ((PerfLoggerHolder) ServiceLocator.get(13, 8577, freshFeedStoryCollection.injector)).scope)).markerStart(27197442);
                freshFeedStoryCollection.sponsoredStories.syncLists();
                PerfLoggerHolder sponsoredLogger = (PerfLoggerHolder) ServiceLocator.get(13, 8577, freshFeedStoryCollection.injector);
                SponsoredFeedCollection sponsored = freshFeedStoryCollection.sponsoredStories;
                int sponsoredSize;
                // Both list sizes are read under the sponsored collection's lock so the sum comes
                // from one consistent state.
                synchronized (sponsored) {
                    sponsoredSize = sponsored.sponsoredOrder.size() + sponsored.unsortedList.size();
                }
                ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, sponsoredLogger.scope)).markerPoint(27197442, "sponsored_stories_size", String.valueOf(sponsoredSize));
                ((QuickPerformanceLogger) ServiceLocator.get(0, 41705, sponsoredLogger.scope)).markerEnd(27197442, (short) 2);
            }
        }
        return rankedCount;
    }
    /**
     * Creates the recorder at most once per factory, so every collection that resolves the same
     * factory shares one recorder. The first call on this collection also stores the edge cache
     * store from the factory's scope, and later calls return the stored recorder.
     */
    public static FeedCacheEdgeRecorder getStoryCache(FreshFeedStoryCollection freshFeedStoryCollection) {
        if (freshFeedStoryCollection.storyCache == null) {
            StoryCacheFactory cacheFactory = (StoryCacheFactory) ServiceLocator.get(6, 41654, freshFeedStoryCollection.injector);
            if (cacheFactory.recorder == null) {
                EdgeCacheStore edgeStore = (EdgeCacheStore) ServiceLocator.get(0, 41621, cacheFactory.scope);
                cacheFactory.recorder = new FeedCacheEdgeRecorder(edgeStore);
            }
            freshFeedStoryCollection.storyCache = cacheFactory.recorder;
            freshFeedStoryCollection.edgeCacheStore = (EdgeCacheStore) ServiceLocator.get(0, 41621, cacheFactory.scope);
        }
        return freshFeedStoryCollection.storyCache;
    }
    /**
     * Returns either A02 itself or a leading subList view of it. The cut only applies to a
     * supported feed type with a positive config value and a non-empty list; in that case A02 is
     * first sorted in place. Each time an edge's AKe value drops below the last recorded drop, a
     * counter rises, and the list ends just before the edge that reaches the limit.
     */
    public static final List getVisibleOrganicEdges(FreshFeedStoryCollection freshFeedStoryCollection) {
        if (FeedTypeUtil.isSupportedFeed(freshFeedStoryCollection.feedType) && freshFeedStoryCollection.feedConfig.getInt(563697279435258L, 5) > 0 && !freshFeedStoryCollection.organicCollection.A02.isEmpty()) {
            ((ListSorter) ServiceLocator.get(4, 41296, freshFeedStoryCollection.injector)).sort(freshFeedStoryCollection.organicCollection.A02, 0);
            // Cut the list once the configured number of timestamp drops has been seen.
            int gap = freshFeedStoryCollection.feedConfig.getInt(563697279435258L, 5);
            // Example with a limit of 2 and AKe values 10, 10, 8, 9, 7, 6: 8 is the first drop and
            // becomes the baseline, 9 is not below 8, and 7 is the second drop at index 4, so the
            // first four edges are returned.
            long timestamp = ((ClientFeedUnitEdge) freshFeedStoryCollection.organicCollection.A02.get(0)).AKe();
            int gapsDetected = 0;
            for (int i = 1; i < freshFeedStoryCollection.organicCollection.A02.size(); i++) {
                long currentTimestamp = ((ClientFeedUnitEdge) freshFeedStoryCollection.organicCollection.A02.get(i)).AKe();
                if (currentTimestamp < timestamp) {
                    gapsDetected++;
                    if (gapsDetected >= gap) {
                        return freshFeedStoryCollection.organicCollection.A02.subList(0, i);
                    }
                    // The baseline moves only on a drop, so a rise in between, like 9 after 8,
                    // never resets it.
                    timestamp = currentTimestamp;
                }
            }
        }
        return freshFeedStoryCollection.organicCollection.A02;
    }
    /**
     * Counts all organic edges, not the trimmed prefix used for ranking.
     */
    public final synchronized int getOrganicCount() {
        return this.organicCollection.A02.size();
    }
    /**
     * For each slot from 0 to lastVisibleIndex inclusive, looks for a sponsored-collection wrapper
     * landing on that slot and otherwise takes the next organic edge. A slot that gets no edge
     * adds nothing, so stories can end up with fewer than lastVisibleIndex + 1 entries. The list
     * passed in is appended to, not cleared.
     */
    public final synchronized void fillWithInterleavedStories(int lastVisibleIndex, List stories) {
        int organicIndex = 0;
        for (int x = 0; x <= lastVisibleIndex; x++) {
            ClientFeedUnitEdge edge = null;
            SponsoredFeedCollection sp = this.sponsoredStories;
            synchronized (sp) {
                // Starting at -pendingCount shifts every computed slot back by that many
                // positions.
                int adjustedIndex = -sp.pendingCount;
                int adIndex = 0;
                Iterator iterator = sp.orderedEdges.iterator();
                while (iterator.hasNext()) {
                    EdgeWrapper wrapper = (EdgeWrapper) iterator.next();
                    int adjustedIdx = wrapper.position;
                    // A wrapper with no positive stored position asks the event listener for one,
                    // unless trackSeen is set.
                    if (adjustedIdx <= 0 && !sp.trackSeen) {
                        adjustedIdx = sp.eventListener.getPosition(wrapper.storyId);
                    }
                    int insertIdx = SponsoredFeedCollection.computeInsertionIndex(sp, wrapper, adjustedIdx);
                    // A wrapper with a negative insertion index takes no slot, but adIndex still
                    // advances so it keeps matching the wrapper's position.
                    if (insertIdx < 0) {
                        adIndex++;
                        continue;
                    }
                    // Each insertion index is a gap counted from the slot after the previous
                    // wrapper. With gaps 3 then 2 and no pending count, the first wrapper lands on
                    // slot 3 and the second on 3 + 1 + 2 = 6.
                    adjustedIndex += insertIdx;
                    // Wrappers are walked in order, so once one lands past the current slot, no
                    // later wrapper can match it.
                    if (adjustedIndex > x) {
                        break;
                    }
                    if (adjustedIndex == x) {
                        if (adIndex < sp.orderedEdges.size()) {
                            // When sponsoredOrder has entries, a wrapper's edge is found by
                            // counting the earlier wrappers of the same kind. For wrappers marked
                            // sponsored, organic, sponsored, the third one uses sponsoredOrder
                            // index 1.
                            if (!sp.sponsoredOrder.isEmpty()) {
                                int sponsoredCount = 0;
                                int organicCount = 0;
                                for (int i = 0; i < adIndex; i++) {
                                    if (((EdgeWrapper) sp.orderedEdges.get(i)).isSponsored) {
                                        sponsoredCount++;
                                    } else {
                                        organicCount++;
                                    }
                                }
                                if (((EdgeWrapper) sp.orderedEdges.get(adIndex)).isSponsored) {
                                    // Counts past the end of the list give null, and the slot then
                                    // falls back to an organic edge.
                                    edge = sponsoredCount >= sp.sponsoredOrder.size() ? null : sp.sponsoredOrder.getEdge(sponsoredCount);
                                } else {
                                    edge = organicCount >= sp.unsortedList.size() ? null : sp.unsortedList.getEdge(organicCount);
                                }
                            } else if (adIndex >= sp.unsortedList.size()) {
                                edge = null;
                            } else {
                                edge = sp.unsortedList.getEdge(adIndex);
                            }
                        }
                        // A matching slot ends the search even if no edge was found, leaving the
                        // organic fallback below to fill it.
                        break;
                    }
                    adjustedIndex++;
                    adIndex++;
                }
            }
            // organicIndex only advances when an organic edge is used, so organic edges appear in
            // A02 order and none are skipped.
            if (edge == null && organicIndex < this.organicCollection.A02.size()) {
                edge = (ClientFeedUnitEdge) this.organicCollection.A02.get(organicIndex);
                organicIndex++;
            }
            if (edge != null) {
                stories.add(edge);
            }
        }
    }
    /**
     * Appends, in A02 order, every organic edge whose AKo() is false; the target list is not
     * cleared first.
     */
    public final synchronized void collectNonSponsoredEdges(List nonSponsored) {
        for (int i = 0; i < this.organicCollection.A02.size(); i++) {
            GraphQLFeedUnitEdge edge = (ClientFeedUnitEdge) this.organicCollection.A02.get(i);
            if (!edge.AKo()) {
                nonSponsored.add(edge);
            }
        }
    }
    public static void logInvalidEdgeCategory(FreshFeedStoryCollection freshFeedStoryCollection, ClientFeedUnitEdge edge, int sourceType) {
        // Logging runs only when this config flag is on.
        if (freshFeedStoryCollection.feedConfig.getBoolean(282222303380585L, 27)) {
            GraphQLFeedStoryCategory category = edge.AtW();
            // A null category is caught here, along with the two placeholder enum values.
            if (category == null || category == GraphQLFeedStoryCategory.UNKNOWN || category == GraphQLFeedStoryCategory.UNSET_OR_UNRECOGNIZED_ENUM_VALUE) {
                // Locale.US keeps the message format the same on every device locale.
                Logger3.logWarning("FreshFeedStoryCollection", String.format(Locale.US, "Invalid edge added. category: %s, resultType: %d, actorType: %s, dedup: %s", category, sourceType, edge.AKl(), edge.Awx()));
            }
        }
    }
    /**
     * Saves only when the pref reads true both through this collection's scope and through the
     * holder's own prefs scope; an unset pref defaults to false. Entries are keyed by Awx, so a
     * later edge with the same id replaces the earlier one.
     */
    private void saveEdgeToCache(ClientFeedUnitEdge edge) {
        if (((FbSharedPreferences) ServiceLocator.get(14, 34166, this.injector)).Arb(PrefKeys.SAVE_STORIES_PREF, false)) {
            SavedStoryCacheHolder cacheHolder = (SavedStoryCacheHolder) ServiceLocator.get(12, 16421, this.injector);
            if (((FbSharedPreferences) ServiceLocator.get(0, 34166, cacheHolder.prefs)).Arb(PrefKeys.SAVE_STORIES_PREF, false)) {
                cacheHolder.entries.put(edge.Awx(), edge);
            }
        }
    }
    /**
     * Does nothing but trace when the edge or its Awx id is null. The begin/end trace pair is kept
     * balanced by the finally block even if a step throws. Sponsored state changes happen under
     * the sponsored collection's lock; cache saving, recording and signal updates follow after
     * that lock is released.
     */
    public static void addSponsoredStory(FreshFeedStoryCollection freshFeedStoryCollection, ClientFeedUnitEdge edge, int callerContext) {
        Tracer.A03("FreshFeedStoryCollection.addSponsoredStory");
        try {
            if (edge != null) {
                String storyId = edge.Awx();
                if (storyId != null) {
                    MetricsBuilder builder = new MetricsBuilder();
                    // The flag is 1 when AKn() is true and 0 otherwise.
                    builder.put(AbrState.KEY_AD_FLAG, !(edge.AKn()) ? 0 : 1);
                    ((FeedUnitCache) ServiceLocator.get(19, 41603, freshFeedStoryCollection.injector)).trackEdge(AbrState.COLLECTION_KEY, edge, builder.params, null);
                    SponsoredFeedCollection collection = freshFeedStoryCollection.sponsoredStories;
                    synchronized (collection) {
                        boolean isSponsoredPage = edge.AKm();
                        boolean foundInPending = false;
                        if (isSponsoredPage) {
                            // minPosition rises for every AKm edge, before any check that may
                            // later skip the edge.
                            collection.minPosition++;
                        }
                        // AKm edges only reach the pending lookup when this gate is on.
                        if (!edge.AKm() || ((GatekeeperStore) ((AdConfigHolder) ServiceLocator.get(7, 41640, collection.serviceScope)).config).isEnabled(281642481090767L)) {
                            if (!collection.pendingEdges.isEmpty()) {
                                Map map = collection.pendingEdges;
                                String key = edge.Awx();
                                if (map.containsKey(key)) {
                                    foundInPending = true;
                                    // With callerContext 3 a pending match is only detected and
                                    // the stored wrapper is left as it was.
                                    if (callerContext != 3) {
                                        collection.pendingEdges.put(key, new EdgeWrapper(edge, SponsoredFeedCollection.isOrderedEdge(collection, edge)));
                                    }
                                }
                            }
                        }
                        boolean foundInDismissed = false;
                        if (!collection.dismissedEdges.isEmpty()) {
                            Map dismissedEdges = collection.dismissedEdges;
                            String dismissKey = edge.Awx();
                            if (dismissedEdges.containsKey(dismissKey)) {
                                foundInDismissed = true;
                                if (callerContext != 3) {
                                    // The old dismissed edge returned by put is used to correct
                                    // the completion counts.
                                    ClientFeedUnitEdge oldEdge = (ClientFeedUnitEdge) collection.dismissedEdges.put(dismissKey, edge);
                                    SponsoredFeedCollection.adjustCompletionCounts(collection, edge, oldEdge);
                                }
                            }
                        }
                        // Four outcomes: pending only reports a replacement with the edge as both
                        // old and new; dismissed only refreshes; found in both does nothing more;
                        // found in neither takes the full path below.
                        if (foundInPending && !foundInDismissed) {
                            SponsoredFeedCollection.onEdgeReplaced(collection, edge, edge, callerContext);
                        }
                        if (!foundInPending && foundInDismissed) {
                            SponsoredFeedCollection.refreshEdge(collection, edge, callerContext);
                        }
                        if (!foundInPending && !foundInDismissed) {
                            ClientFeedUnitEdge existingEdge = (ClientFeedUnitEdge) collection.edgeById.get(edge.Awx());
                            // Captured before any add so updateUnseenIds can compare against the
                            // count from before this edge.
                            int originalTotalCount = collection.totalCount;
                            if (existingEdge != null) {
                                SponsoredFeedCollection.onEdgeReplaced(collection, existingEdge, edge, callerContext);
                                SponsoredFeedCollection.refreshEdge(collection, edge, callerContext);
                            }
                            if (existingEdge == null) {
                                boolean skipKeepDismissed = false;
                                if (collection.keepDismissed) {
                                    // With keepDismissed set, an id already in seenSet is not
                                    // added again.
                                    skipKeepDismissed = collection.seenSet.contains(edge.Awx());
                                }
                                if (!skipKeepDismissed) {
                                    SponsoredFeedCollection.addEdge(collection, edge);
                                    // Uses the same gate as the pending lookup, so a skipped AKm
                                    // edge is stored by addEdge but gets no ordered wrapper.
                                    if (!edge.AKm() || ((GatekeeperStore) ((AdConfigHolder) ServiceLocator.get(7, 41640, collection.serviceScope)).config).isEnabled(281642481090767L)) {
                                        EdgeWrapper newWrapper = new EdgeWrapper(edge, SponsoredFeedCollection.isOrderedEdge(collection, edge));
                                        collection.orderedEdges.add(newWrapper);
                                    }
                                    if (isSponsoredPage) {
                                        collection.seenCount++;
                                    }
                                }
                            }
                            SponsoredFeedCollection.updateUnseenIds(collection, edge, originalTotalCount);
                            PageKeyResolver pageKeyResolver = (PageKeyResolver) ServiceLocator.get(10, 41627, collection.serviceScope);
                            FeedLoaderConfig loaderConfig = pageKeyResolver.loaderConfig;
                            boolean shouldTrackPageKeys = false;
                            // Page keys are tracked only when the loader cache or warm cache is
                            // enabled, and only for category A08.
                            if (loaderConfig.cacheEnabled || loaderConfig.warmCacheEnabled) {
                                shouldTrackPageKeys = true;
                            }
                            if (shouldTrackPageKeys && edge != null && edge.AtW() == GraphQLFeedStoryCategory.A08) {
                                String storyId2 = edge.Awx();
                                boolean sponsoredEnabled = ((FreshFeedConfig) ServiceLocator.get(0, 41639, pageKeyResolver.scope)).sponsoredEnabled;
                                String dedupKey = edge.AKi();
                                if (TextUtils.isEmpty(dedupKey)) {
                                    // Falls back to a key derived from B0x() when AKi() gives an
                                    // empty key.
                                    dedupKey = FeedUnitUtils.getDedupKey(edge.B0x(), sponsoredEnabled);
                                }
                                if (!TextUtils.isEmpty(storyId2) && !TextUtils.isEmpty(dedupKey)) {
                                    pageKeyResolver.idToKey.put(storyId2, dedupKey);
                                    Set ids = (Set) pageKeyResolver.keyToIds.get(dedupKey);
                                    if (ids == null) {
                                        // Each dedup key maps to a concurrent set, so one key can
                                        // collect several story ids.
                                        ids = Collections.newSetFromMap(new ConcurrentHashMap());
                                        pageKeyResolver.keyToIds.put(dedupKey, ids);
                                    }
                                    ids.add(storyId2);
                                }
                            }
                        }
                    }
                    freshFeedStoryCollection.saveEdgeToCache(edge);
                    // Recorded only when feedTypeIndex is 0.
                    if (freshFeedStoryCollection.sponsoredStories.feedTypeIndex == 0) {
                        ((FilterContext) ServiceLocator.get(1, 41551, freshFeedStoryCollection.injector)).record(edge, callerContext);
                    }
                    ScopeState injector = freshFeedStoryCollection.injector;
                    // Page signals are updated only when prefetch is off and a loader cache is
                    // enabled.
                    if (!((FreshFeedConfig) ServiceLocator.get(22, 41639, injector)).prefetchEnabled) {
                        FeedLoaderConfig loaderConfig = (FeedLoaderConfig) ServiceLocator.get(21, 41637, injector);
                        boolean shouldPrefetchInvalidations = false;
                        if (loaderConfig.cacheEnabled || loaderConfig.warmCacheEnabled) {
                            shouldPrefetchInvalidations = true;
                        }
                        if (shouldPrefetchInvalidations) {
                            StoryRankingState state = ((FilterContext) ServiceLocator.get(1, 41551, injector)).getState(storyId);
                            if (state != null && !TextUtils.isEmpty(storyId)) {
                                long seenTimestamp = state.lastUpdatedMs;
                                // A seen state of 1 with a positive timestamp stores that
                                // timestamp as the page's last-seen time.
                                if (state.mSeenState == 1 && seenTimestamp > 0) {
                                    AdSignalCache signalCache = (AdSignalCache) ServiceLocator.get(20, 41608, freshFeedStoryCollection.injector);
                                    String pageKey = signalCache.pageKeyResolver.resolve(storyId);
                                    AdSignalCache.validateIds(pageKey, storyId);
                                    AdSignalCache.putLastSeen(signalCache, pageKey, true, seenTimestamp);
                                }
                                // An invalidated state enables the page resolved from the story
                                // id.
                                if (state.mIsInvalidated == 1) {
                                    AdSignalCache signalCache = (AdSignalCache) ServiceLocator.get(20, 41608, freshFeedStoryCollection.injector);
                                    AdSignalCache.validateIds(null, storyId);
                                    signalCache.enablePage(signalCache.pageKeyResolver.resolve(storyId));
                                }
                            }
                        }
                    }
                }
            }
        } finally {
            Tracer.A02();
        }
    }
    /**
     * Returns true only when a new id is added. Backfill repeats, hidden ids, replacements and
     * source 16 edges without a previous copy all return false. visibility needs at least two
     * slots: index 0 counts visible edges and index 1 counts hidden ones.
     */
    public static boolean addOrganicStory(FreshFeedStoryCollection freshFeedStoryCollection, ClientFeedUnitEdge edge, int sourceType, int[] visibility) {
        Tracer.A03("FreshFeedStoryCollection.addOrganicStory");
        boolean isBackfillSource = sourceType == 3;
        try {
            // A backfill edge (source 3) whose id is already held is rejected before the hidden
            // count, so visibility is not changed.
            if (isBackfillSource && freshFeedStoryCollection.organicCollection.A03.contains(edge.Awx())) {
                return false;
            }
            String storyId = edge.Awx();
            boolean isHidden = ((HiddenStoriesStore) ServiceLocator.get(16, 41075, freshFeedStoryCollection.injector)).hiddenIds.contains(storyId);
            int visibilityIndex = isHidden ? 1 : 0;
            visibility[visibilityIndex]++;
            if (visibilityIndex == 1) {
                edge.Awx();
                return false;
            }
            // Raised before the replacement check, so a source 16 edge that is only cached still
            // moves maxEdgeTime.
            if (edge.AKe() > freshFeedStoryCollection.maxEdgeTime) {
                freshFeedStoryCollection.maxEdgeTime = edge.AKe();
            }
            FreshFeedOrganicCollection organicCollection = freshFeedStoryCollection.organicCollection;
            int[] previousIndex = new int[1];
            GraphQLFeedUnitEdge previousEdge = null;
            String edgeId = edge.Awx();
            // A held id is removed from both A02 and A03 and then added again at the end, so a
            // repeated story moves last. With ids a, b, c and b added again, the list becomes a,
            // c, b, and A01 is told the new index 2 and the old index 1.
            if (organicCollection.A03.contains(edgeId)) {
                int position = 0;
                Iterator it = organicCollection.A02.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    GraphQLFeedUnitEdge feedEdge = (ClientFeedUnitEdge) it.next();
                    String feedEdgeId = feedEdge.Awx();
                    if (edgeId.equals(feedEdgeId)) {
                        it.remove();
                        organicCollection.A03.remove(feedEdgeId);
                        previousIndex[0] = position;
                        previousEdge = feedEdge;
                        break;
                    } else {
                        position++;
                    }
                }
            }
            boolean isReplacement = previousEdge != null;
            boolean wasUnreadBumped = false;

            // A replacement with BUMP_UNREAD, or from source 16, takes the previous edge's
            // timestamp as its bumpKey.
            if (isReplacement && (edge.AsG() == GraphQLBumpReason.BUMP_UNREAD || sourceType == 16)) {
                String bumpKey = String.valueOf(FeedEdgeUtils.getTimestamp(previousEdge));
                FeedUnitMetadata.get(edge).bumpKey = bumpKey;
                wasUnreadBumped = true;
            } else if (!isReplacement && sourceType == 16) {
                freshFeedStoryCollection.saveEdgeToCache(edge);
                return false;
            }

            organicCollection.A02.add(edge);
            organicCollection.A03.add(edgeId);
            if (isReplacement) {
                organicCollection.A01.CTM(AbrState.COLLECTION_KEY, edge, organicCollection.A02.size() - 1, previousIndex[0], sourceType);
            } else {
                // The fourth argument is true only when this edge is the first in the list.
                organicCollection.A01.AXj(AbrState.COLLECTION_KEY, edge, organicCollection.A02.size() - 1, organicCollection.A02.size() == 1, sourceType);
            }

            ((FilterContext) ServiceLocator.get(0, 41551, organicCollection.A00)).record(edge, sourceType);
            VpvFeedTracker vpvFeedTracker = (VpvFeedTracker) ServiceLocator.get(1, 41558, organicCollection.A00);
            // Size after the add, so it counts this edge.
            int batchSize = organicCollection.A02.size();

            if (vpvFeedTracker.isEnabled()) {
                StoryRankingState2 storyState = VpvFeedTracker.getRankingState(vpvFeedTracker, edge);
                if (storyState != null) {
                    synchronized (storyState) {
                        // The first add sets FLAG_PRIMARY; any later add of the same state sets
                        // FLAG_ALTERNATE instead.
                        if (storyState.hasFlag(AbrState.FLAG_PRIMARY)) {
                            StoryRankingState2.setFlag(storyState, AbrState.FLAG_ALTERNATE, true);
                        } else {
                            StoryRankingState2.setFlag(storyState, AbrState.FLAG_PRIMARY, true);
                        }
                    }
                    synchronized (storyState) {
                        storyState.batchSize = batchSize;
                    }
                    synchronized (storyState) {
                        StoryRankingState2.setFlag(storyState, AbrState.FLAG_REPLACED, isReplacement);
                    }
                    synchronized (storyState) {
                        StoryRankingState2.setFlag(storyState, AbrState.FLAG_BUMPED_UNREAD, wasUnreadBumped);
                    }
                }
            }

            boolean shouldAddToCache = !isReplacement;
            // Every edge that reaches this point is offered to the saved-story cache, replacements
            // included.
            freshFeedStoryCollection.saveEdgeToCache(edge);
            return shouldAddToCache;
        } finally {
            Tracer.A02();
        }
    }
}
