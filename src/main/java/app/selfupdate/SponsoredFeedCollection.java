package app.selfupdate;

import com.facebook.api.feedtype.FeedType;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.BaseModelWithTree;
import com.facebook.quicklog.EventBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SponsoredFeedCollection {
    /**
     * Null unless the AdConfigHolder gatekeeper enabled it; check before use.
     */
    public final Set seenIds;
    private final boolean prefetchOnEmpty;
    private final boolean collapseEmpty;
    public final boolean refreshOnEmpty;
    public final boolean keepDismissed;
    public final boolean logInsertions;
    private final boolean keepStale;
    public final boolean logReorders;
    private final boolean useFeedStore;
    public final boolean enableRetry;
    public final int feedTypeIndex;
    public final Map pendingEdges;
    public final Map dismissedEdges;
    /**
     * Holds the edges that isOrderedEdge reports as ordered.
     */
    public final EdgeCollection2 sponsoredOrder;
    public final List orderedEdges;
    public final boolean enableSync;
    public final boolean fillGaps;
    public final SponsoredTracker sponsoredTracker;
    private final boolean ignoreOrder;
    public final int maxSeenPosition;
    /**
     * Keyed by Awx and covers edges from both unsortedList and sponsoredOrder.
     */
    public final Map edgeById;
    public final boolean useSeparateOrder;
    /**
     * Holds the edges that isOrderedEdge reports as not ordered.
     */
    public final EdgeCollection unsortedList;
    public final boolean trackSeen;
    public int pendingCount;
    private int replacedCount;
    private int replacedSponsoredCount;
    public int hiddenCount;
    public int auxiliaryCount;
    public int replacedFlagDelta;
    public int insertionCount = 0;
    /** Sponsored page stories offered to the collection, counted before any duplicate check. */
    public int minPosition;
    /** Sponsored page stories the collection actually took. */
    public int seenCount;
    public int sponsoredCount;
    public int unitCount;
    public int baseCount;
    public int initialCount;
    public int flaggedCount;
    public int visibleCount;
    public int totalCount;
    public long lastRefreshTime;
    public ClientFeedUnitEdge currentEdge;
    public ScopeState serviceScope;
    public String cursor;
    public boolean isLoading;
    public boolean auxiliaryFlag;
    public final FeedCacheListener eventListener;
    private final ExperimentGate experimentParams;
    public final Set seenSet;
    private final StoryRanker feedCallbacks;
    private final boolean allowAllEdges;
    private final double positionScale;
    public final boolean limitSeenPosition;
    public final boolean trackReplacements;
    public final boolean usesSponsoredList;

    /**
     * Every flag is read once here into final fields, so a flag change only affects collections
     * built afterwards.
     */
    public SponsoredFeedCollection(Injector injector, FeedType feedType, RankerFactory rankerFactory, FeedCacheListener feedCacheListener, ExperimentGate experimentGate, FeedExperiments feedExperiments, StoryIdProvider storyIdProvider, NewsStoryProvider newsStoryProvider)
    {
        // Initialize service scope
        this.serviceScope = new ScopeState(16, injector);
        this.eventListener = feedCacheListener;
        this.experimentParams = experimentGate;

        // Initialize collections
        this.edgeById = new HashMap();

        // Initialize unsortedList based on feature flag
        EdgeCollection unsortedList = null;
        if (feedExperiments.isEnabled(AbrState.ADD_EVENT))
        {
            unsortedList = new FreshFeedUnitStore(storyIdProvider.getIds(AbrState.ADD_EVENT));
        }
        else
        {
            unsortedList = new FreshFeedUnitList();
        }
        this.unsortedList = unsortedList;

        this.orderedEdges = new ArrayList();

        // Initialize sponsoredOrder based on feature flag
        EdgeCollection2 sponsoredOrder = null;
        if (feedExperiments.isEnabled(AbrState.REMOVE_EVENT))
        {
            sponsoredOrder = new FreshFeedPromotionStore(storyIdProvider.getIds(AbrState.REMOVE_EVENT));
        }
        else
        {
            sponsoredOrder = new FreshFeedPromotionList();
        }
        this.sponsoredOrder = sponsoredOrder;

        this.seenSet = new HashSet();

        this.pendingEdges = new HashMap();

        this.dismissedEdges = new HashMap();

        // Check if feed type is enabled
        boolean feedTypeEnabled = false;
        GatekeeperStore gatekeeper = (GatekeeperStore) this.experimentParams;
        // feedTypeIndex is 0 only when this gatekeeper is on and FeedTypeUtil supports the feed
        // type; otherwise it is 1.
        if (gatekeeper.isEnabled(282222304101492L))
        {

            // Check if FeedTypeUtil supports this feed type
            boolean feedTypeSupported = FeedTypeUtil.isSupported(feedType);

            if (!feedTypeSupported) {
                feedTypeEnabled = true;
            }
        } else
        {
            feedTypeEnabled = true;
        }

        this.feedTypeIndex = feedTypeEnabled ? 1 : 0;
        // Create the ranker for the chosen feed type index
        this.feedCallbacks = rankerFactory.create(this.feedTypeIndex, FeedType.A07);

        this.useFeedStore = ((GatekeeperStore) this.experimentParams).isEnabled(282222303773807L);
        this.trackSeen = ((GatekeeperStore) this.experimentParams).isEnabled(281633890631855L);
        this.allowAllEdges = ((GatekeeperStore) this.experimentParams).isEnabled(2306125231517205611L);
        this.ignoreOrder = ((GatekeeperStore) this.experimentParams).isEnabled(282222303904881L);

        double positionScale = ((GatekeeperStore) this.experimentParams).getDouble(1126647231217721L);
        this.positionScale = positionScale;

        this.keepDismissed = ((GatekeeperStore) this.experimentParams).isEnabled(281633891352762L);
        this.useSeparateOrder = ((GatekeeperStore) this.experimentParams).isEnabled(281633890500781L);
        this.logInsertions = ((GatekeeperStore) this.experimentParams).isEnabled(281633890566318L);
        this.limitSeenPosition = ((GatekeeperStore) this.experimentParams).isEnabled(281629595599020L);
        this.fillGaps = ((GatekeeperStore) this.experimentParams).isEnabled(281633891221688L);

        long maxSeenPosLong = ((GatekeeperStore) this.experimentParams).getLong(563104572244023L);
        // The narrowing cast keeps the low 32 bits, so a configured value beyond int range wraps.
        this.maxSeenPosition = (int) maxSeenPosLong;

        ((GatekeeperStore) this.experimentParams).isEnabled(281633891287225L);
        this.logReorders = ((GatekeeperStore) this.experimentParams).isEnabled(281633891418299L);
        this.trackReplacements = ((GatekeeperStore) this.experimentParams).isEnabled(281633890894003L);
        this.keepStale = ((GatekeeperStore) this.experimentParams).isEnabled(281633891090614L);

        // Check AdConfigHolder gatekeeper
        AdConfigHolder configHolder = (AdConfigHolder) ServiceLocator.get(7, 41640, this.serviceScope);
        GatekeeperStore gatekeeper2 = (GatekeeperStore) configHolder.gatekeeper;
        // usesSponsoredList and seenIds come from the AdConfigHolder gatekeeper, not from
        // experimentParams.
        this.usesSponsoredList = gatekeeper2.isEnabled(281642480435404L);

        // Initialize seenIds based on AdConfigHolder gatekeeper
        Set seenIdsSet = null;
        AdConfigHolder configHolder2 = (AdConfigHolder) ServiceLocator.get(7, 41640, this.serviceScope);
        GatekeeperStore gatekeeper3 = (GatekeeperStore) configHolder2.gatekeeper;
        if (gatekeeper3.isEnabled(281642480959693L))
        {
            seenIdsSet = new HashSet();
        }
        // Left null when that gatekeeper is off, which makes updateUnseenIds a no-op.
        this.seenIds = seenIdsSet;

        // Create sponsoredTracker from the story provider
        this.sponsoredTracker = ((NewsStoryProviderImpl) newsStoryProvider).create();

        this.enableSync = ((GatekeeperStore) this.experimentParams).isEnabled(285082750685914L);
        this.enableRetry = ((GatekeeperStore) this.experimentParams).isEnabled(285082751668961L);
        this.prefetchOnEmpty = ((GatekeeperStore) this.experimentParams).isEnabled(281633891877058L);
        this.collapseEmpty = ((GatekeeperStore) this.experimentParams).isEnabled(281633891942595L);
        this.refreshOnEmpty = ((GatekeeperStore) this.experimentParams).isEnabled(281633892073669L);

        return;
    }

    /**
     * Shifts a requested insertion index later, never earlier: the result is at least position. It
     * changes only when wrapper and currentEdge are non-null and either allowAllEdges is set, or
     * limitSeenPosition is set with wrapper.position at most maxSeenPosition. Otherwise position
     * comes back unchanged.
     */
    public final static int computeInsertionIndex(SponsoredFeedCollection sponsored, EdgeWrapper wrapper, int position)
    {
        if (wrapper != null) {
            ClientFeedUnitEdge edge = sponsored.currentEdge;
            if (edge != null) {
                int edgePosition = wrapper.position;

                boolean shouldCheckPosition;
                if (sponsored.limitSeenPosition) {
                    shouldCheckPosition = edgePosition <= sponsored.maxSeenPosition;
                } else {
                    shouldCheckPosition = false;
                }

                if (shouldCheckPosition || sponsored.allowAllEdges) {
                    // Set as a side effect whenever an adjusted index is computed, even when it
                    // equals position; clearState resets it.
                    sponsored.isLoading = true;

                    // Ordered-ness is taken from currentEdge, not from the wrapper's own edge.
                    boolean isOrderedEdge = isOrderedEdge(sponsored, edge);
                    boolean isSponsored = wrapper.isSponsored;
                    // The index is left unscaled in two cases: currentEdge is not ordered and the
                    // wrapper is not sponsored, or both are true while ignoreOrder is off. Every
                    // other combination uses positionScale.
                    boolean skipPositionScaling = !isOrderedEdge && !isSponsored
                            || !sponsored.ignoreOrder && isOrderedEdge && isSponsored;

                    if (skipPositionScaling) {
                        // Example: wrapper.position 6 and position 2 give max(2, 5) = 5.
                        int fallbackPosition = Math.max(position, wrapper.position - 1);
                        return fallbackPosition;
                    } else {
                        // Example: positionScale 1.5, wrapper.position 3 and position 1 give
                        // max(1, 3.5) = 3.5, and the int cast truncates it to 3.
                        double result = Math.max(position, sponsored.positionScale * wrapper.position - 1.0);
                        return (int) result;
                    }
                }
            }
        }
        return position;
    }

    /**
     * A sponsored wrapper takes the head of sponsoredOrder with no invalidation map. A
     * non-sponsored wrapper takes the first valid edge of unsortedList. Returns null for a null
     * wrapper or an empty source. A sponsored wrapper with sponsoredOrder empty also gets null; it
     * does not fall back to unsortedList.
     */
    public final static EdgePair takeFirstEdge(SponsoredFeedCollection sponsored, EdgeWrapper wrapper)
    {
        if (wrapper != null) {
            boolean isSponsored = wrapper.isSponsored;

            // Sponsored edges are neither validated nor removed here; the head stays in
            // sponsoredOrder.
            if (isSponsored && !sponsored.sponsoredOrder.isEmpty()) {
                // Branch 1: sponsored + sponsoredOrder not empty -> return EdgePair(sponsoredOrder.first, null)
                ClientFeedUnitEdge edge = sponsored.sponsoredOrder.getEdge(0);
                return new EdgePair(edge, null);
            }

            if (!isSponsored && !sponsored.unsortedList.isEmpty()) {
                // Branch 2: !sponsored + unsortedList not empty
                // Iterate over unsortedList, validate edges, remove invalidated ones
                Iterator iterator = sponsored.unsortedList.getEdges().iterator();
                // Maps stable id to validation code for each edge dropped before the returned one,
                // in drop order. A repeated id keeps only the latest code.
                LinkedHashMap map = new LinkedHashMap();

                while (iterator.hasNext()) {
                    ClientFeedUnitEdge edge = (ClientFeedUnitEdge) iterator.next();

                    // Validate edge via AdFeedDeduplicationValidator
                    AdFeedDeduplicationValidator validator = (AdFeedDeduplicationValidator)
                            ServiceLocator.get(11, 41606, sponsored.serviceScope);
                    int validationCode = validator.validateEdge(edge);

                    GraphQLFeedUnitEdge graphQLEdge = (GraphQLFeedUnitEdge) edge;
                    boolean hasFeedUnit = graphQLEdge.AKn();

                    // If validation passed (code 0) or the edge's AKn flag is set, return EdgePair
                    if (validationCode == 0 || hasFeedUnit) {
                        return new EdgePair(edge, map);
                    }

                    // Invalidated edge: log it, remove from collections
                    logInvalidatedAd(sponsored, validationCode, edge);

                    // Remove from edgeById map
                    Map edgeById = sponsored.edgeById;
                    GraphQLFeedUnitEdge graphQLEdgeForMap = (GraphQLFeedUnitEdge) edge;
                    String edgeCacheIdForMap = graphQLEdgeForMap.Awx();
                    edgeById.remove(edgeCacheIdForMap);

                    // Update counts (decrement)
                    updateCounts(sponsored, edge, -1);

                    // Remove edge from unsortedList via iterator
                    iterator.remove();

                    // Add to invalidatedEdges map: stableId -> validation code
                    // If stableId is null, use AKj() as fallback
                    String stableId = FeedUnitUtils.getStableId(edge);
                    if (stableId == null) {
                        GraphQLFeedUnitEdge graphQLEdge2 = (GraphQLFeedUnitEdge) edge;
                        stableId = graphQLEdge2.AKj();
                    }
                    map.put(stableId, validationCode);
                }

                // All edges invalidated -> return null
                return null;
            }
        }

        // Wrapper is null or no edges available
        return null;
    }

    /**
     * Returns the head of orderedEdges without removing it, or null when the list is empty. It may
     * first flush pending wrappers, and it may move one sponsored head back to pendingEdges.
     */
    public final static EdgeWrapper peekNextItem(SponsoredFeedCollection sponsored)
    {
        // Branch 1: prefetchOnEmpty && orderedEdges empty && pendingEdges not empty
        //           -> flushPending(sponsored, ADD_EVENT)
        if (sponsored.prefetchOnEmpty && sponsored.orderedEdges.isEmpty()) {
            if (!sponsored.pendingEdges.isEmpty()) {
                flushPending(sponsored, AbrState.ADD_EVENT);
            }
        }

        // Branch 2: collapseEmpty && orderedEdges NOT empty
        if (sponsored.collapseEmpty && !sponsored.orderedEdges.isEmpty()) {
            // Get first edge from orderedEdges
            EdgeWrapper first = (EdgeWrapper) sponsored.orderedEdges.get(0);

            // If first.isSponsored AND sponsoredOrder is empty AND orderedEdges.size() > 1
            boolean isSponsored = first.isSponsored;
            if (isSponsored) {
                boolean sponsoredOrderEmpty = sponsored.sponsoredOrder.isEmpty();
                // A sponsored head with nothing in sponsoredOrder is parked in pendingEdges so the
                // next wrapper is offered instead. With only one wrapper left, the sponsored head
                // is returned as is. Only one wrapper is parked per call, so another sponsored
                // wrapper can become the new head.
                if (sponsoredOrderEmpty && sponsored.orderedEdges.size() > 1) {
                    // Move first wrapper from orderedEdges back to pendingEdges
                    sponsored.orderedEdges.remove(first);
                    Map pendingMap = sponsored.pendingEdges;
                    String key = first.key;
                    // Keyed by wrapper key, so a pending wrapper with the same key is replaced.
                    pendingMap.put(key, first);

                    // Get the next first edge
                    first = (EdgeWrapper) sponsored.orderedEdges.get(0);

                    // Log phase via FeedUnitCache using AbrState.PEEK_PHASE
                    MetricsBuilder metricsBuilder = new MetricsBuilder();

                    // Call populateLogParams to fill metrics
                    sponsored.populateLogParams(metricsBuilder);

                    // Get FeedUnitCache from ServiceLocator
                    FeedUnitCache feedUnitCache = (FeedUnitCache)
                            ServiceLocator.get(9, 41603, sponsored.serviceScope);

                    // Call updatePhase with AbrState.PEEK_PHASE
                    feedUnitCache.updatePhase(AbrState.PEEK_PHASE, metricsBuilder.values, null);
                }
            }

            // Return the (possibly updated) first edge
            return first;
        }

        // Branch 3: orderedEdges empty
        boolean orderedEmpty = sponsored.orderedEdges.isEmpty();
        if (orderedEmpty) {
            return null;
        }

        // Branch 4: orderedEdges has items -> return first
        EdgeWrapper first = (EdgeWrapper) sponsored.orderedEdges.get(0);
        return first;
    }

    /**
     * Populates a MetricsBuilder with the current collection state for logging:
     * unsortedList size, total count, visible and flagged counts, ordered, pending
     * and dismissed sizes, unit and sponsored counts, and total minus hidden count.
     */
    private void populateLogParams(MetricsBuilder metrics) {
        // This sum is distinct from the totalCount field. Example: initialCount 3, baseCount 5 and
        // hiddenCount 2 give 8, and a hidden delta of 6.
        int totalCount = this.initialCount + this.baseCount;
        int hiddenDelta = totalCount - this.hiddenCount;

        Integer stateKey = AbrState.EDGE_STATE;
        int unsortedSize;
        // Synchronize to ensure thread-safe access to unsortedList size
        synchronized (this) {
            unsortedSize = this.unsortedList.size();
        }
        metrics.put(stateKey, unsortedSize);

        Integer totalCountKey = AbrState.BASE_TOTAL_KEY;
        metrics.put(totalCountKey, totalCount);

        Integer visibleCountKey = AbrState.VISIBLE_KEY;
        metrics.put(visibleCountKey, this.visibleCount);

        Integer flaggedCountKey = AbrState.FLAGGED_KEY;
        metrics.put(flaggedCountKey, this.flaggedCount);

        Integer orderedListKey = AbrState.ORDERED_LIST_KEY;
        int orderedListSize = this.orderedEdges.size();
        metrics.put(orderedListKey, orderedListSize);

        Integer pendingKey = AbrState.PENDING_KEY;
        int pendingSize = this.pendingEdges.size();
        metrics.put(pendingKey, pendingSize);

        Integer dismissedKey = AbrState.DISMISSED_KEY;
        int dismissedSize = this.dismissedEdges.size();
        metrics.put(dismissedKey, dismissedSize);

        Integer unitCountKey = AbrState.UNIT_KEY;
        metrics.put(unitCountKey, this.unitCount);

        Integer sponsoredCountKey = AbrState.SPONSORED_COUNT_KEY;
        metrics.put(sponsoredCountKey, this.sponsoredCount);

        Integer hiddenDeltaKey = AbrState.HIDDEN_DELTA_KEY;
        metrics.put(hiddenDeltaKey, hiddenDelta);
    }

    /**
     * Resets only the cursor, currentEdge, pendingCount, the tracker and isLoading; edge
     * collections, maps and counters keep their contents. While currentEdge is null,
     * computeInsertionIndex returns positions unchanged.
     */
    public static void clearState(SponsoredFeedCollection sponsored)
    {
        // Use FeedLogger service (type 4, id 41610) to log state clear
        FeedLogger feedLogger = (FeedLogger) ServiceLocator.get(4, 41610, sponsored.serviceScope);
        String logTag = "FreshFeedSponsoredOrderCollectionV2";
        String logMessage = "clearState";
        feedLogger.log(logTag, logMessage);

        sponsored.pendingCount = 0;

        // Clear cursor and current edge
        sponsored.cursor = null;
        sponsored.currentEdge = null;

        // Reset sponsoredTracker
        SponsoredTracker tracker = sponsored.sponsoredTracker;
        tracker.reset();

        sponsored.isLoading = false;
        return;
    }

    /**
     * Reports one rejected edge to both FeedUnitCache and the ads perf logger with the same
     * validation code.
     */
    public static void logInvalidatedAd(SponsoredFeedCollection sponsoredCollection,
                                        int validationResult,
                                        ClientFeedUnitEdge edge) {
        // Create a new MetricsBuilder to hold invalidation metrics
        MetricsBuilder metrics = new MetricsBuilder();

        // 1. Add sponsored flag: 1 if AKn() is set, else 0
        GraphQLFeedUnitEdge graphQLEdge2 = (GraphQLFeedUnitEdge) edge;
        boolean hasFeedUnit = graphQLEdge2.AKn();
        Integer sponsoredKey = AbrState.SPONSORED_FLAG;
        int sponsoredValue = hasFeedUnit ? 1 : 0;
        metrics.put(sponsoredKey, sponsoredValue);

        // 2. Add validation result
        Integer validityKey = AbrState.VALIDITY_KEY;
        metrics.put(validityKey, validationResult);

        // 3. Add seen state via FeedEdgeUtils
        Integer seenStateKey = AbrState.SEEN_STATE_KEY;
        int seenState = FeedEdgeUtils.getSeenState(edge);
        metrics.put(seenStateKey, seenState);

        // 4. Add age via FeedUnitUtils with Clock
        Integer ageKey = AbrState.AGE_KEY;
        Clock2 clock = (Clock2) ServiceLocator.get(14, 33585, sponsoredCollection.serviceScope);
        long ageMs = FeedUnitUtils.getAgeMs(edge, clock);
        metrics.put(ageKey, ageMs);

        // 5. Log to FeedUnitCache via trackEdge with AbrState.INVALIDATED_EVENT
        Integer invalidatedEventKey = AbrState.INVALIDATED_EVENT;
        FeedUnitCache feedUnitCache = (FeedUnitCache)
                ServiceLocator.get(9, 41603, sponsoredCollection.serviceScope);
        feedUnitCache.trackEdge(invalidatedEventKey, edge, metrics.values, null);

        // 6. Also report the invalidated ad through AdsInvalidationLogger
        AdsInvalidationLogger adsLogger = (AdsInvalidationLogger)
                ServiceLocator.get(15, 41662, sponsoredCollection.serviceScope);
        boolean isSeen = FeedEdgeUtils.isSeen(edge);
        EventBuilder eventBuilder = adsLogger.perfLogger.markEventBuilder(655629, "ads_invalidated");
        eventBuilder.annotate("ad_validity", validationResult);
        eventBuilder.annotate("ad_seen_state", isSeen);
        eventBuilder.report();

        return;
    }

    /**
     * Ordered edges go to sponsoredOrder without an ADD_EVENT track; all others are tracked and
     * appended to unsortedList. Either way the edge is indexed by Awx.
     */
    public final static void addEdge(SponsoredFeedCollection sponsored, ClientFeedUnitEdge edge)
    {
        boolean isOrdered = isOrderedEdge(sponsored, edge);

        if (isOrdered) {
            // Route to ordered edge store and append entry
            EdgeCollection2 sponsoredOrder = sponsored.sponsoredOrder;
            sponsoredOrder.addEdge(edge);
        } else {
            // Non-ordered edge path: build metrics and log, then add to unsorted list
            MetricsBuilder metrics = new MetricsBuilder();

            // Build metric: sponsored flag from edge's AKn()
            GraphQLFeedUnitEdge graphQLEdge = (GraphQLFeedUnitEdge) edge;
            boolean hasFeedUnit = graphQLEdge.AKn();
            Integer sponsoredKey = AbrState.SPONSORED_FLAG;
            int sponsoredValue = hasFeedUnit ? 1 : 0;
            metrics.put(sponsoredKey, sponsoredValue);

            // Log via FeedUnitCache from ServiceLocator
            FeedUnitCache feedUnitCache = (FeedUnitCache)
                    ServiceLocator.get(9, 41603, sponsored.serviceScope);

            // Call trackEdge with event key, edge, metrics, and null extraData
            Integer eventKey = AbrState.ADD_EVENT;
            feedUnitCache.trackEdge(eventKey, edge, metrics.values, null);

            // Add to unsorted list
            EdgeCollection unsortedList = sponsored.unsortedList;
            unsortedList.addEdge(edge);
        }

        // Common path: add to edgeById map and update counts
        Map edgeById = sponsored.edgeById;

        // Get edge cache ID for the map key
        GraphQLFeedUnitEdge graphQLEdge2 = (GraphQLFeedUnitEdge) edge;
        String edgeCacheId = graphQLEdge2.Awx();
        // A second edge with the same Awx replaces this mapping, while both edges stay in their
        // collection.
        edgeById.put(edgeCacheId, edge);

        // Update counts (increment by 1)
        int countDelta = 1;
        // Leaves the counters unchanged for ordered edges, since updateCounts ignores them.
        updateCounts(sponsored, edge, countDelta);
    }

    /**
     * Moves a refreshed edge's wrapper to the end of orderedEdges without re-sorting. flags equal
     * to 3 always skips the refresh. An edge with AKm set is refreshed only when the config
     * gatekeeper allows it.
     */
    public final static void refreshEdge(SponsoredFeedCollection sponsored, ClientFeedUnitEdge edge, int flags)
    {
        boolean shouldRefresh = false;

        // Branch 1: AKm() not set -> refresh; otherwise depends on the AdConfigHolder gatekeeper
        GraphQLFeedUnitEdge graphQLEdge = (GraphQLFeedUnitEdge) edge;
        boolean isValid = graphQLEdge.AKm();
        if (isValid) {
            AdConfigHolder configHolder = (AdConfigHolder)
                    ServiceLocator.get(7, 41640, sponsored.serviceScope);
            GatekeeperStore gatekeeper = (GatekeeperStore) configHolder.gatekeeper;
            long refreshFlag = 281642481090767L;
            if (gatekeeper.isEnabled(refreshFlag)) {
                shouldRefresh = true;
            }
        } else {
            shouldRefresh = true;
        }

        // Branch 2: if flags == 3, skip refresh
        if (flags == 3) {
            shouldRefresh = false;
        }

        if (!shouldRefresh) {
            return;
        }

        // Create new EdgeWrapper and check if it exists in orderedEdges
        boolean isOrdered = isOrderedEdge(sponsored, edge);
        EdgeWrapper wrapper = new EdgeWrapper(edge, isOrdered);

        List orderedEdges = sponsored.orderedEdges;
        // Finds an entry only if EdgeWrapper equality matches the newly built wrapper. The new
        // wrapper then takes the old one's place at the end.
        boolean found = orderedEdges.remove(wrapper);

        // Either reinsert if found, or handle keepStale flag
        if (found || sponsored.keepStale) {
            orderedEdges.add(wrapper);
        }
    }

    /**
     * Ordered edges are never counted. AKo picks sponsoredCount or unitCount, and that counter
     * always moves by delta. flaggedCount or visibleCount, together with totalCount, move only
     * when usesSponsoredList or trackReplacements is on and the edge is not filtered. In this
     * class totalCount changes only together with flaggedCount or visibleCount.
     */
    public final static void updateCounts(SponsoredFeedCollection sponsored, ClientFeedUnitEdge edge, int delta)
    {
        boolean isOrdered = isOrderedEdge(sponsored, edge);
        if (!isOrdered) {
            GraphQLFeedUnitEdge graphQLEdge = (GraphQLFeedUnitEdge) edge;
            boolean isSponsored = graphQLEdge.AKo();

            if (isSponsored) {
                // Determine if we should track sponsored counts
                boolean shouldTrack = false;
                if (sponsored.usesSponsoredList) {
                    shouldTrack = true;
                } else if (sponsored.trackReplacements) {
                    shouldTrack = true;
                }

                if (shouldTrack) {
                    // Check if edge is filtered
                    FilterContext filterContext = (FilterContext)
                            ServiceLocator.get(6, 41551, sponsored.serviceScope);
                    // The filter is checked at each call, so an add and its later removal balance
                    // only if the filter result is unchanged in between.
                    boolean isFiltered = EdgeFilter.isFiltered(filterContext, edge);

                    if (!isFiltered) {
                        sponsored.flaggedCount += delta;
                        sponsored.totalCount += delta;
                    }
                }
                sponsored.sponsoredCount += delta;
            } else {
                // Determine if we should track unsponsored counts
                boolean shouldTrack = false;
                if (sponsored.usesSponsoredList) {
                    shouldTrack = true;
                } else if (sponsored.trackReplacements) {
                    shouldTrack = true;
                }

                if (shouldTrack) {
                    // Check if edge is filtered
                    FilterContext filterContext = (FilterContext)
                            ServiceLocator.get(6, 41551, sponsored.serviceScope);
                    boolean isFiltered = EdgeFilter.isFiltered(filterContext, edge);

                    if (!isFiltered) {
                        sponsored.visibleCount += delta;
                        sponsored.totalCount += delta;
                    }
                }
                sponsored.unitCount += delta;
            }
        }
    }

    /**
     * Adds or removes the edge's id in seenIds depending on how totalCount
     * compares to the given count. Ordered edges are ignored.
     *
     * @param sponsored - The collection instance
     * @param edge - The edge whose id is recorded
     * @param countAfter - The count compared against totalCount
     */
    public final static void updateUnseenIds(SponsoredFeedCollection sponsored, ClientFeedUnitEdge edge, int countAfter)
    {
        // Early return if seenIds tracking is disabled
        Set seenIds = sponsored.seenIds;
        if (seenIds == null) {
            return;
        }

        // Early return if totalCount equals the given count
        int totalCount = sponsored.totalCount;
        if (totalCount == countAfter) {
            return;
        }

        // Early return if edge is ordered
        if (isOrderedEdge(sponsored, edge)) {
            return;
        }

        // Get the id from the edge's tree model
        BaseModelWithTree bmt = (BaseModelWithTree) edge;
        String feedUnitId = bmt.AKW(92655287, 64);

        // If the id is null, cannot track
        if (feedUnitId == null) {
            return;
        }

        int newTotalCount = sponsored.totalCount;
        // Equality has already returned, so this adds only when totalCount is strictly greater.
        // Example: totalCount 5 with countAfter 3 adds the id; with countAfter 7 it removes it.
        if (newTotalCount >= countAfter) {
            seenIds.add(feedUnitId);
        } else {
            seenIds.remove(feedUnitId);
        }
    }

    /**
     * Active only while trackReplacements is on and a replaced edge is given. Each such
     * replacement bumps replacedCount; one where either edge has AKm set also bumps
     * replacedSponsoredCount.
     */
    public final static void adjustCompletionCounts(SponsoredFeedCollection sponsored, ClientFeedUnitEdge newEdge, ClientFeedUnitEdge existingEdge)
    {
        // Only track replacements if experiment is enabled
        boolean enabled = sponsored.trackReplacements;
        if (!enabled) {
            return;
        }

        // Check the replaced edge exists
        if (existingEdge == null) {
            return;
        }

        // Increment replaced count
        sponsored.replacedCount++;

        // Check AKm() flag on both edges
        GraphQLFeedUnitEdge graphQLNew = (GraphQLFeedUnitEdge) newEdge;
        boolean newIsSponsored = graphQLNew.AKm();

        GraphQLFeedUnitEdge graphQLExisting = (GraphQLFeedUnitEdge) existingEdge;
        boolean existingIsSponsored = graphQLExisting.AKm();

        // If either edge has the flag, increment the sponsored replacement count
        if (newIsSponsored || existingIsSponsored) {
            sponsored.replacedSponsoredCount++;
        }

        return;
    }

    /**
     * Replaces existingEdge with newEdge unless flags is 3. REPLACE_EVENT is logged before
     * removal, so it is recorded even when existingEdge was not held. In that case newEdge is not
     * added and no counters change.
     */
    public final static void onEdgeReplaced(SponsoredFeedCollection sponsored, ClientFeedUnitEdge existingEdge, ClientFeedUnitEdge newEdge, int flags)
    {
        // Early return if flags == 3
        if (flags == 3) {
            return;
        }

        // Build metrics builder with edge state
        MetricsBuilder metrics = new MetricsBuilder();

        // Add sponsored flag from existingEdge
        GraphQLFeedUnitEdge graphQLExisting = (GraphQLFeedUnitEdge) existingEdge;
        boolean existingIsSponsored = graphQLExisting.AKn();
        Integer sponsoredKey = AbrState.SPONSORED_FLAG;
        int sponsoredValue = existingIsSponsored ? 1 : 0;
        metrics.put(sponsoredKey, sponsoredValue);

        // Log via FeedUnitCache service
        FeedUnitCache cache = (FeedUnitCache)
                ServiceLocator.get(9, 41603, sponsored.serviceScope);
        cache.trackEdge(AbrState.REPLACE_EVENT, existingEdge, metrics.values, null);

        // Remove existingEdge from collections
        boolean removed = removeEdge(sponsored, existingEdge);
        if (!removed) {
            return;
        }

        // Add newEdge to collections
        addEdge(sponsored, newEdge);

        // Adjust completion counts based on edges (increments replaced/sponsored counts if needed)
        adjustCompletionCounts(sponsored, newEdge, existingEdge);

        if (existingEdge == null) {
            return;
        }

        // Compare the AKm() flag of the new and existing edges
        GraphQLFeedUnitEdge graphQLNew = (GraphQLFeedUnitEdge) newEdge;
        boolean newNotOrderable = graphQLNew.AKm();

        GraphQLFeedUnitEdge graphQLExisting2 = (GraphQLFeedUnitEdge) existingEdge;
        boolean existingNotOrderable = graphQLExisting2.AKm();

        // replacedFlagDelta holds the net AKm change across replacements, independent of
        // trackReplacements. It moves +1 when the new edge gains the flag, -1 when it loses it,
        // and not at all when the flag is unchanged.
        if (newNotOrderable == existingNotOrderable) {
            return;
        }

        // Increment when the new edge has the flag, decrement otherwise
        if (newNotOrderable) {
            sponsored.replacedFlagDelta++;
        } else {
            sponsored.replacedFlagDelta--;
        }

        return;
    }

    /**
     * Metrics are logged first, so they record the sizes before the move. Then every pending
     * wrapper is merged into orderedEdges, and the whole list is re-sorted by EdgeWrapper's
     * natural order.
     */
    public final static void flushPending(SponsoredFeedCollection sponsored, Integer key)
    {
        MetricsBuilder metrics = new MetricsBuilder();

        // Add key metric with the key value passed to flushPending
        Integer keyMetric = AbrState.ORDER_KEY;
        metrics.put(keyMetric, key.intValue());

        // Populate the metrics with current counts
        sponsored.populateLogParams(metrics);

        // Call updatePhase to log the phase transition
        FeedUnitCache feedUnitCache = (FeedUnitCache)
                ServiceLocator.get(9, 41603, sponsored.serviceScope);
        feedUnitCache.updatePhase(AbrState.SPONSORED_FLAG, metrics.values, null);

        // Move all pending edges to ordered edges and sort
        List orderedEdges = sponsored.orderedEdges;
        Map pendingEdges = sponsored.pendingEdges;
        orderedEdges.addAll(pendingEdges.values());
        Collections.sort(orderedEdges);

        // Clear pending edges
        pendingEdges.clear();

        return;
    }

    /**
     * Validity and seen-state keys are logged as a phase for any edge. Any other key is logged as
     * an edge track only when FeedUnitCache already tracks the edge.
     */
    public final static void logEdgeState(SponsoredFeedCollection sponsored, Integer key, int position, int count, boolean isEntry, ClientFeedUnitEdge edge, LinkedHashMap map)
    {
        // Validity and seen-state keys are always logged, as a phase
        boolean shouldLog = false;

        Integer validityKey = AbrState.VALIDITY_KEY;
        if (key == validityKey) {
            shouldLog = true;
        }

        Integer seenStateKey = AbrState.SEEN_STATE_KEY;
        if (key == seenStateKey) {
            shouldLog = true;
        }

        // Other keys are only logged for edges tracked by FeedUnitCache
        FeedUnitCache trackingCache = (FeedUnitCache)
                ServiceLocator.get(9, 41603, sponsored.serviceScope);
        boolean isTracked = trackingCache.isTracked(edge);
        if (!isTracked && !shouldLog) {
            return;
        }

        // Build metrics using MetricsBuilder
        MetricsBuilder metrics = new MetricsBuilder();

        // Add position metric
        Integer positionKey = AbrState.POSITION_KEY;
        metrics.put(positionKey, position);

        // Add count metric
        Integer eventKey = AbrState.ADD_EVENT;
        // The count is stored under the ADD_EVENT metric key.
        metrics.put(eventKey, count);

        // Add entry flag metric
        Integer entryFlagKey = AbrState.ENTRY_FLAG_KEY;
        int entryFlagValue = isEntry ? 1 : 0;
        metrics.put(entryFlagKey, entryFlagValue);

        // If edge is not null, populate edge-related metrics
        if (edge != null) {
            // Add seen state metric
            Integer seenStateKey2 = AbrState.SEEN_STATE_KEY;
            int seenState = -1;

            // Get filter state from FilterContext for this edge
            FilterContext filterContext = (FilterContext)
                    ServiceLocator.get(6, 41551, sponsored.serviceScope);
            GraphQLFeedUnitEdge graphQLEdge = (GraphQLFeedUnitEdge) edge;
            String edgeCacheId = graphQLEdge.Awx();
            StoryRankingState filterState = filterContext.findState(edgeCacheId);

            // A ranking state from FilterContext takes priority over the seen state read from the
            // edge.
            if (filterState != null) {
                // Use filter state's seen state
                seenState = filterState.mSeenState;
            } else {
                // Fall back to FeedEdgeUtils seen state
                seenState = FeedEdgeUtils.getSeenState(edge);
            }

            metrics.put(seenStateKey2, seenState);

            // Add sponsored flag metric
            Integer sponsoredKey = AbrState.SPONSORED_FLAG;
            GraphQLFeedUnitEdge graphQLEdge2 = (GraphQLFeedUnitEdge) edge;
            boolean hasFeedUnit = graphQLEdge2.AKn();
            int sponsoredValue = hasFeedUnit ? 1 : 0;
            metrics.put(sponsoredKey, sponsoredValue);

            // Add age metric
            Integer ageKey = AbrState.AGE_KEY;
            Clock2 clock = (Clock2) ServiceLocator.get(14, 33585, sponsored.serviceScope);
            long ageMs = FeedUnitUtils.getAgeMs(edge, clock);
            metrics.put(ageKey, ageMs);
        }

        // Populate additional log params from collection state
        sponsored.populateLogParams(metrics);

        // Validity/seen-state keys use updatePhase; otherwise use trackEdge
        if (shouldLog) {
            FeedUnitCache feedUnitCache = (FeedUnitCache)
                    ServiceLocator.get(9, 41603, sponsored.serviceScope);
            feedUnitCache.updatePhase(key, metrics.values, map);
        } else {
            FeedUnitCache feedUnitCache = (FeedUnitCache)
                    ServiceLocator.get(9, 41603, sponsored.serviceScope);
            Integer edgeStateKey = AbrState.EDGE_STATE;
            feedUnitCache.trackEdge(edgeStateKey, edge, metrics.values, map);
        }

        return;
    }

    /**
     * An edge is ordered when EdgeRecorder has recorded it. This is looked up on every call, and
     * routing between sponsoredOrder and unsortedList, as well as counting, follow it. An add and
     * its removal therefore reach the same collection only if the edge's status is unchanged in
     * between.
     */
    public static boolean isOrderedEdge(SponsoredFeedCollection sponsoredFeedCollection, ClientFeedUnitEdge edge) {
        EdgeRecorder edgeRecorder = (EdgeRecorder)
                ServiceLocator.get(5, 41560, sponsoredFeedCollection.serviceScope);
        boolean isRecorded = edgeRecorder.isRecorded(edge);
        return isRecorded;
    }

    /**
     * Returns whether the edge was in its collection. The Awx entry is dropped from edgeById
     * either way. Counters are decremented only on an actual removal, so removing twice does not
     * count twice.
     */
    public static boolean removeEdge(SponsoredFeedCollection sponsoredFeedCollection, ClientFeedUnitEdge edge) {
        // Determine if edge is ordered
        boolean isOrdered = isOrderedEdge(sponsoredFeedCollection, edge);

        // Log removal for non-ordered edges
        if (isOrdered == false) {
            FeedUnitCache feedUnitCache = (FeedUnitCache)
                    ServiceLocator.get(9, 41603, sponsoredFeedCollection.serviceScope);
            // Ordered edges are removed without a REMOVE_EVENT track.
            feedUnitCache.trackEdge(AbrState.REMOVE_EVENT, edge, null, null);
        }

        // Remove from appropriate collection
        boolean removed;
        if (isOrdered) {
            EdgeCollection2 sponsoredOrder = sponsoredFeedCollection.sponsoredOrder;
            removed = sponsoredOrder.removeEdge(edge);
        } else {
            EdgeCollection unsortedList = sponsoredFeedCollection.unsortedList;
            removed = unsortedList.removeEdge(edge);
        }

        // Remove from edge map
        Map edgeById = sponsoredFeedCollection.edgeById;

        GraphQLFeedUnitEdge graphQLEdge = (GraphQLFeedUnitEdge) edge;
        String cacheId = graphQLEdge.Awx();

        edgeById.remove(cacheId);

        // Update counts if removal succeeded
        if (removed) {
            int unitRemovedDelta = 1;
            updateCounts(sponsoredFeedCollection, edge, -unitRemovedDelta);
        }

        return removed;
    }

    /**
     * Holds the instance lock shared with populateLogParams. Ranks unsortedList with argument 1,
     * sorts orderedEdges, and ranks sponsoredOrder with argument 2, using either the configured
     * ranker or LegacyRanker.
     */
    public final synchronized void syncLists() {
        // Rank unsorted edges and sort ordered edges
        List unsortedEdges = this.unsortedList.getEdges();
        this.feedCallbacks.rank(unsortedEdges, 1);
        List orderedEdgesList = this.orderedEdges;
        Collections.sort(orderedEdgesList);

        // Rank sponsored edges with feedCallbacks, or with LegacyRanker when useFeedStore is off
        if (this.useFeedStore) {
            List sponsoredEdgesList = this.sponsoredOrder.getEdges();
            this.feedCallbacks.rank(sponsoredEdgesList, 2);
        } else {
            LegacyRanker legacyRanker = (LegacyRanker) ServiceLocator.get(3, 41296, this.serviceScope);
            List sponsoredEdgesList = this.sponsoredOrder.getEdges();
            legacyRanker.rank(sponsoredEdgesList, 2);
        }
    }

    /** Feed position for the next sponsored story placed; moved past each one placed. */
    public int currentPosition;
    /** Whether a new session forgets where the earlier stories were placed (setting). */
    public final boolean clearPositionsOnReset = AppConfigStore.getInstance().isEnabled("sponsored_clear_positions_on_reset");
    /** The feed position each placed story (by its cache id) was put at. */
    public final Map positionCache = new HashMap();
    /** Whether a story was placed since the last reset; until then placing starts at the head. */
    public boolean positioned;
    /** Whether the sponsored tracker times every placement session (setting). */
    public final boolean trackingEnabled = AppConfigStore.getInstance().isEnabled("sponsored_tracking_enabled");
    /** Set when a story is placed elsewhere than the position it asked for: the session is timed anyway. */
    public boolean trackingForced;
    /** Whether the stories placed are counted per session (setting). */
    public final boolean poolEnabled = AppConfigStore.getInstance().isEnabled("sponsored_pool_enabled");
    /** The stories placed this session, while poolEnabled. */
    public final java.util.concurrent.atomic.LongAdder pool = new java.util.concurrent.atomic.LongAdder();
    /** Placement sessions ended by a reset. */
    public int sessionCount;
    /** When the last story was placed (0 before any in this session). */
    public long lastInsertTime;
    /** Stories offered for placement that the collection already held. */
    public int skipCount;

    /** Ends the tracker's timed session, forced or not. */
    public static void resetTracking(SponsoredFeedCollection sponsored) {
        sponsored.sponsoredTracker.reset();
        sponsored.trackingForced = false;
    }

    /** Reports the collection's sizes under the state key it enters. */
    public static void setState(SponsoredFeedCollection sponsored, Integer state) {
        MetricsBuilder metrics = new MetricsBuilder();
        sponsored.populateLogParams(metrics);
        ((FeedUnitCache) ServiceLocator.get(9, 41603, sponsored.serviceScope)).updatePhase(state, metrics.values, null);
    }

    /** A story placed before goes back to its position; the first of a session starts at the head. */
    public static void prepareEdge(SponsoredFeedCollection sponsored, ClientFeedUnitEdge edge) {
        Integer cached = (Integer) sponsored.positionCache.get(((GraphQLFeedUnitEdge) edge).Awx());
        if (cached != null) {
            sponsored.currentPosition = cached;
        } else if (!sponsored.positioned) {
            sponsored.currentPosition = 0;
        }
    }

    /** Places the story at the position (one the collection holds already is skipped); the next goes after it. */
    public static void insertEdge(SponsoredFeedCollection sponsored, ClientFeedUnitEdge edge, int position) {
        if (sponsored.destroyed) {
            return;
        }
        String key = ((GraphQLFeedUnitEdge) edge).Awx();
        if (sponsored.edgeById.containsKey(key)) {
            sponsored.skipCount++;
            return;
        }
        addEdge(sponsored, edge);
        if (position != ((GraphQLFeedUnitEdge) edge).ApM()) {
            sponsored.trackingForced = true;
        }
        sponsored.positionCache.put(key, position);
        sponsored.currentPosition = position + 1;
        sponsored.positioned = true;
        sponsored.insertionCount++;
        sponsored.lastInsertTime = ((Clock2) ServiceLocator.get(14, 33585, sponsored.serviceScope)).now();
        if (sponsored.poolEnabled) {
            sponsored.pool.increment();
        }
    }

    /** Ranks the lists again and logs the ending session's placements. */
    public void refreshState() {
        syncLists();
        ((FeedLogger) ServiceLocator.get(4, 41610, this.serviceScope)).log("FreshFeedSponsoredOrderCollectionV2",
                "session " + this.sessionCount + ": " + this.insertionCount + " placed (" + this.pool.sum() + " counted), "
                        + this.skipCount + " skipped, last at " + this.lastInsertTime);
    }

    /** Organic stories placed between sponsored ones this session. */
    public int organicCount;
    /** Sponsored stories dropped this session. */
    public int droppedCount;
    /** Set when the feed is torn down: nothing is placed any more. */
    public boolean destroyed;
    /** Set while placing waits (the feed is not shown). */
    public boolean paused;

    /** After a clear: the lists are ranked again and the placement starts over. */
    public static void scheduleRefill(SponsoredFeedCollection sponsored) {
        sponsored.positioned = false;
        sponsored.refreshState();
    }
}
