/*
 * Decides, for each incoming feed edge, whether it may stay at the end of a feed page or must be
 * invalidated or moved, and records metrics about the outcome. placeEdge is the entry point. It
 * first applies end-of-feed and enablement rules, then scans the most recent visible stories
 * backward to check the minimum gap that insertable categories need from earlier ones. Edges that
 * sit too close are queued in insertedUnits through insertUnit, which logs and reports the gap.
 * Edges that fit are reported through reportPlacement, optionally with a PlacementRecord stored in
 * the shared GapState. Flags and maxGapSize are read once in the constructor, while collaborators
 * are fetched from ServiceLocator through scope on each use.
 */
package app.selfupdate;

import android.util.Pair;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.HideableUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FreshFeedGapValidator {
    /**
     * Integer parameter read once from the experiment gate. In the shown code it only feeds
     * maxGapPos on PlacementRecord when both the edge and a scanned story have category A08, and a
     * value of -1 leaves that field unchanged.
     */
    private final int maxGapSize;
    public ScopeState scope;
    public final boolean eofGapEnabled;
    public final boolean recommendationGapEnabled;
    public final boolean promotionCheckEnabled;
    public final boolean storiesCheckEnabled;
    public final boolean organicCheckEnabled;
    /**
     * Yields a Boolean on each get(). When it is true, placeEdge invalidates every trackable edge
     * with reason 6 before any gap scan runs.
     */
    public final InjectProvider enabledSupplier;
    /**
     * Pending inserts that placeEdge moved out of place, in queue order. insertUnit puts
     * head-position inserts at index 0 and appends the rest, and the list's emptiness is later
     * written to the ranking state as FLAG_QUEUE_EMPTY.
     */
    public final List insertedUnits;

    /**
     * Builds the lookup scope from the injector first, because every ServiceLocator call here and
     * later resolves collaborators through it. The five end-of-feed flags and maxGapSize are
     * captured once, so later gate changes do not affect an existing validator.
     */
    public FreshFeedGapValidator(Injector injector, ExperimentGate experimentGate) {
        this.scope = new ScopeState(9, injector);
        this.enabledSupplier = ProviderFactory.create(9595, injector);
        this.insertedUnits = new ArrayList();
        DesertFeedGate desertGate = (DesertFeedGate) ServiceLocator.get(7, 32963, this.scope);
        this.eofGapEnabled = desertGate.isEofGapEnabled();
        this.recommendationGapEnabled = ((DesertFeedGate) ServiceLocator.get(7, 32963, this.scope)).isRecommendationGapEnabled();
        this.promotionCheckEnabled = ((DesertFeedGate) ServiceLocator.get(7, 32963, this.scope)).isPromotionCheckEnabled();
        this.storiesCheckEnabled = ((DesertFeedGate) ServiceLocator.get(7, 32963, this.scope)).isStoriesCheckEnabled();
        this.organicCheckEnabled = ((DesertFeedGate) ServiceLocator.get(7, 32963, this.scope)).isOrganicCheckEnabled();
        this.maxGapSize = (int) ((GatekeeperStore) experimentGate).getIntParam(570569225472610L);
    }

    /**
     * Queues a moved unit and records why it moved. minGap and currentGap both 0 means the unit
     * was taken from the top of an empty page. Otherwise they are the required and the actual
     * distance, for example min gap 3 and current gap 2 when a conflicting story sits two visible
     * slots back.
     */
    private void insertUnit(PendingInsert pendingInsert, Integer insertAt, int minGap, int currentGap) {
        if (insertAt == AbrState.HEAD_POSITION) {
            this.insertedUnits.add(0, pendingInsert);
        } else {
            this.insertedUnits.add(pendingInsert);
        }
        GraphQLFeedUnitEdge edge = pendingInsert.edge;
        // The insert stays queued even when it carries no edge; only logging and gap reporting are
        // skipped.
        if (edge == null) {
            return;
        }
        // The category is read through AtW() and used only in the log text.
        GraphQLFeedStoryCategory category = edge.AtW();
        ((FeedLogger) ServiceLocator.get(4, 41610, this.scope)).log("FreshFeedCategorizedEdgeGapValidator", (minGap == 0 && currentGap == 0) ? String.format(Locale.US, "Moving %s unit from position 0", category) : String.format(Locale.US, "Moving %s unit too close. min gap: %d current gap: %d", category, Integer.valueOf(minGap), Integer.valueOf(currentGap)));
        reportGap(pendingInsert.edge, minGap, currentGap);
    }

    /**
     * Records why placeEdge rejected an edge. Reason 8 is a disallowed category after end of feed,
     * 7 is a recommendation before it, and 6 is the enabledSupplier rule. Untrackable edges
     * produce no event.
     */
    private void reportInvalidation(ClientFeedUnitEdge clientFeedUnitEdge, int reason) {
        if (!InsertionPolicy.isTrackable(clientFeedUnitEdge)) {
            return;
        }
        MetricsBuilder metricsBuilder = new MetricsBuilder();
        // The edge flag is 1 when AKn() is true and 0 otherwise, the same encoding used by
        // reportGap and reportPlacement.
        int edgeFlag = 0;
        if (((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKn()) {
            edgeFlag = 1;
        }
        metricsBuilder.put(AbrState.EDGE_FLAG, edgeFlag);
        metricsBuilder.put(AbrState.KEY_REASON, reason);
        ((FeedUnitCache) ServiceLocator.get(8, 41603, this.scope)).trackEdge(AbrState.PHASE_PROMOTION, clientFeedUnitEdge, metricsBuilder.values, null);
    }

    /**
     * Sends a gap event carrying the required and the actual distance, only for trackable edges.
     */
    private void reportGap(ClientFeedUnitEdge clientFeedUnitEdge, int minGap, int gap) {
        if (!InsertionPolicy.isTrackable(clientFeedUnitEdge)) {
            return;
        }
        MetricsBuilder metricsBuilder = new MetricsBuilder();
        int edgeFlag = 0;
        if (((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKn()) {
            edgeFlag = 1;
        }
        metricsBuilder.put(AbrState.EDGE_FLAG, edgeFlag);
        metricsBuilder.put(AbrState.KEY_MIN_GAP, minGap);
        metricsBuilder.put(AbrState.KEY_GAP, gap);
        ((FeedUnitCache) ServiceLocator.get(8, 41603, this.scope)).trackEdge(AbrState.EVENT_GAP, clientFeedUnitEdge, metricsBuilder.values, null);
    }

    /**
     * Sends the placement event for an edge that stays in place. Without a record only the edge
     * flag, the flag check and the age are sent. With one, the record's base position, the A08 and
     * PROMOTION positions, the gap and pair values and the edge's ApM() position are added.
     */
    private void reportPlacement(ClientFeedUnitEdge clientFeedUnitEdge, PlacementRecord placementRecord) {
        if (!InsertionPolicy.isTrackable(clientFeedUnitEdge)) {
            return;
        }
        MetricsBuilder metricsBuilder = new MetricsBuilder();
        int edgeFlag = 0;
        if (((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKn()) {
            edgeFlag = 1;
        }
        metricsBuilder.put(AbrState.EDGE_FLAG, edgeFlag);
        metricsBuilder.put(AbrState.FLAG_EDGE_CHECK, FeedEdgeUtils.isFlagged(clientFeedUnitEdge) ? 1 : 0);
        // Age is computed against the clock obtained from the locator at call time.
        metricsBuilder.put(AbrState.AGE_MS, FeedUnitUtils.ageMs(clientFeedUnitEdge, (Clock2) ServiceLocator.get(2, 33585, this.scope)));
        if (placementRecord != null) {
            metricsBuilder.put(AbrState.BASE_POSITION, placementRecord.basePos);
            metricsBuilder.put(AbrState.AD_POS, placementRecord.positionFor(GraphQLFeedStoryCategory.A08));
            metricsBuilder.put(AbrState.PHASE_PROMOTION, placementRecord.positionFor(GraphQLFeedStoryCategory.PROMOTION));
            metricsBuilder.put(AbrState.GAP_STORY, placementRecord.gapPos);
            metricsBuilder.put(AbrState.KEY_MIN_GAP, placementRecord.pairPos);
            metricsBuilder.put(AbrState.POSITION, ((GraphQLFeedUnitEdge) clientFeedUnitEdge).ApM());
        }
        ((FeedUnitCache) ServiceLocator.get(8, 41603, this.scope)).trackEdge(AbrState.EVENT_PLACEMENT, clientFeedUnitEdge, metricsBuilder.values, null);
    }

    /**
     * True when the edge passes the dedupe eligibility check and the story is either trackable or
     * has category PROMOTION together with the edge. A null edge or null story makes the PROMOTION
     * comparisons false instead of throwing. The edge is cast to StoryRankingData to read its
     * category.
     */
    private static boolean isPromotionPair(ClientFeedUnitEdge clientFeedUnitEdge, StoryRankingData storyRankingData) {
        return (clientFeedUnitEdge != null ? EdgeDedupeChecker.isEligible(clientFeedUnitEdge) : false)
                && (InsertionPolicy.isTrackable(storyRankingData)
                || (storyRankingData != null ? storyRankingData.getStoryCategory() == GraphQLFeedStoryCategory.PROMOTION : false)
                && (clientFeedUnitEdge != null ? ((StoryRankingData) clientFeedUnitEdge).getStoryCategory() == GraphQLFeedStoryCategory.PROMOTION : false));
    }

    /**
     * Looks up the category in the policy's insertableCategories set, so storyRankingData must not
     * be null.
     */
    public final boolean isInsertableCategory(StoryRankingData storyRankingData) {
        return ((InsertionPolicy) ServiceLocator.get(3, 41559, this.scope)).insertableCategories.contains(storyRankingData.getStoryCategory());
    }

    /**
     * Returns true when the edge was invalidated or moved into insertedUnits, and false when it
     * may stay at the page end, after reportPlacement is called. pendingInsert may be null; a new
     * one is built only when a move is needed, holding the page position and the distance at which
     * the conflict was found. insertAt decides whether the move goes to the queue head.
     */
    public static boolean placeEdge(FreshFeedGapValidator freshFeedCategorizedEdgeGapValidator, FeedPage feedPage, ClientFeedUnitEdge clientFeedUnitEdge, PendingInsert pendingInsert, Integer insertAt) {
        boolean handled = false;
        // After end of feed only some categories may follow. Organic recommendations, when the
        // organic check is on, must be ORGANIC. Other edges must be END_OF_FEED_CONTENT or a
        // category whose flag is enabled, and anything else is dropped with reason 8.
        if (freshFeedCategorizedEdgeGapValidator.eofGapEnabled && feedPage.endOfFeed) {
            GraphQLFeedStoryCategory category = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW();
            boolean allowedAfterEof = freshFeedCategorizedEdgeGapValidator.organicCheckEnabled && RecoStoryClassifier.isOrganicReco(clientFeedUnitEdge)
                    ? category == GraphQLFeedStoryCategory.ORGANIC
                    : category == GraphQLFeedStoryCategory.END_OF_FEED_CONTENT
                    || (freshFeedCategorizedEdgeGapValidator.recommendationGapEnabled && category == GraphQLFeedStoryCategory.A08)
                    || (freshFeedCategorizedEdgeGapValidator.promotionCheckEnabled && category == GraphQLFeedStoryCategory.PROMOTION)
                    || (freshFeedCategorizedEdgeGapValidator.storiesCheckEnabled && category == GraphQLFeedStoryCategory.FB_STORIES);
            if (!allowedAfterEof) {
                ((FeedLogger) ServiceLocator.get(4, 41610, freshFeedCategorizedEdgeGapValidator.scope)).log("FreshFeedCategorizedEdgeGapValidator", String.format(Locale.US, "invalidate story %s %s after eof unit", ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW(), ((GraphQLFeedUnitEdge) clientFeedUnitEdge).Awx()));
                freshFeedCategorizedEdgeGapValidator.reportInvalidation(clientFeedUnitEdge, 8);
                handled = true;
            }
        }
        if (!handled) {
            // Before end of feed, recommendations are dropped with reason 7. With the organic
            // check on, non-sponsored organic candidates are dropped the same way.
            if (freshFeedCategorizedEdgeGapValidator.eofGapEnabled && !feedPage.endOfFeed && (RecoStoryClassifier.isRecommendation(clientFeedUnitEdge, (DesertFeedGate) ServiceLocator.get(7, 32963, freshFeedCategorizedEdgeGapValidator.scope)) || (freshFeedCategorizedEdgeGapValidator.organicCheckEnabled && !RecoStoryClassifier.isSponsoredReco(clientFeedUnitEdge) && RecoStoryClassifier.isOrganicCandidate(clientFeedUnitEdge)))) {
                ((FeedLogger) ServiceLocator.get(4, 41610, freshFeedCategorizedEdgeGapValidator.scope)).log("FreshFeedCategorizedEdgeGapValidator", String.format(Locale.US, "invalidate recommendations %s before eof unit", ((GraphQLFeedUnitEdge) clientFeedUnitEdge).Awx()));
                freshFeedCategorizedEdgeGapValidator.reportInvalidation(clientFeedUnitEdge, 7);
                handled = true;
            } else if (((Boolean) freshFeedCategorizedEdgeGapValidator.enabledSupplier.get()) && InsertionPolicy.isTrackable(clientFeedUnitEdge)) {
                freshFeedCategorizedEdgeGapValidator.reportInvalidation(clientFeedUnitEdge, 6);
                handled = true;
            } else if ((feedPage.size() == 0) && ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AxW()) {
                if (pendingInsert == null) {
                    pendingInsert = new PendingInsert(clientFeedUnitEdge, feedPage.position, 0);
                }
                freshFeedCategorizedEdgeGapValidator.insertUnit(pendingInsert, insertAt, 0, 0);
                freshFeedCategorizedEdgeGapValidator.reportGap(clientFeedUnitEdge, 0, 0);
                handled = true;
            }
        }
        if (handled) {
            return true;
        }
        // Only insertable categories get the gap scan; all other edges fall through to a placement
        // event without a record.
        if (freshFeedCategorizedEdgeGapValidator.isInsertableCategory((StoryRankingData) clientFeedUnitEdge)) {
            boolean skipGapCheck;
            // Sponsored units skip the scan and are accepted, and so are units on an empty page.
            // The empty-page case here only reaches edges whose AxW() is false, since the others
            // were moved above.
            if (((SponsorshipChecker) ServiceLocator.get(0, 24947, freshFeedCategorizedEdgeGapValidator.scope)).isSponsored(((GraphQLFeedUnitEdge) clientFeedUnitEdge).B0x())) {
                ((FeedLogger) ServiceLocator.get(4, 41610, freshFeedCategorizedEdgeGapValidator.scope)).log("FreshFeedCategorizedEdgeGapValidator", "Ignore invalidation check for sponsored unit");
                skipGapCheck = true;
            } else if (feedPage.size() != 0 || ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AxW()) {
                skipGapCheck = false;
            } else {
                ((FeedLogger) ServiceLocator.get(4, 41610, freshFeedCategorizedEdgeGapValidator.scope)).log("FreshFeedCategorizedEdgeGapValidator", "Gapped unit is allowed at top position.");
                skipGapCheck = true;
            }
            if (!skipGapCheck) {
                // The scan starts at the last story and runs back to scanStart. That is the
                // smaller of size minus the policy lookahead and size minus the category's
                // required gap, and it reaches further back when GapState applies. Example: 10
                // stories, lookahead 3 and required gap 5 give starts 7 and 5, so indices 9 down
                // to 5 are checked.
                int size = feedPage.stories.size();
                InsertionPolicy insertionPolicy = (InsertionPolicy) ServiceLocator.get(3, 41559, freshFeedCategorizedEdgeGapValidator.scope);
                int lookaheadStart = size - insertionPolicy.lookahead;
                int index = size - 1;
                int requiredGap;
                if (InsertionPolicy.isUnlimited(((StoryRankingData) clientFeedUnitEdge).getStoryCategory())) {
                    requiredGap = 0;
                } else {
                    // Unlimited categories need no gap. Otherwise the per-category gap is indexed
                    // by the enum ordinal, so gapByCategory must have an entry for every category
                    // that reaches here.
                    requiredGap = insertionPolicy.gapByCategory[((StoryRankingData) clientFeedUnitEdge).getStoryCategory().ordinal()];
                }
                int scanStart = Math.min(lookaheadStart, size - requiredGap);
                PlacementRecord placementRecord;
                // A PlacementRecord is only kept when GapState is active or the edge is already
                // tracked. In that case the window also covers gapLimit stories, and the record
                // starts at the next page position.
                if (!((GapState) ServiceLocator.get(5, 41613, freshFeedCategorizedEdgeGapValidator.scope)).isActive() && !((FeedUnitCache) ServiceLocator.get(8, 41603, freshFeedCategorizedEdgeGapValidator.scope)).isTracked(clientFeedUnitEdge)) {
                    placementRecord = null;
                } else {
                    scanStart = Math.min(scanStart, size - ((GapState) ServiceLocator.get(5, 41613, freshFeedCategorizedEdgeGapValidator.scope)).gapLimit);
                    placementRecord = new PlacementRecord(((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW(), feedPage.position + 1);
                }
                // distance is the 1-based count of visible stories back from the page end, so the
                // last visible story is distance 1. visibleCount counts the same stories and is
                // compared with requiredGap after the loop.
                int visibleCount = 0;
                int distance = 1;
                int gap = 0;
                StoryRankingData pairedStory = null;
                // Math.max(0, scanStart) is re-read on each pass, so lowering scanStart for hidden
                // units lets the scan reach further up but never below index 0.
                for (; index >= Math.max(0, scanStart); index--) {
                    StoryRankingData story = feedPage.stories.get(index);
                    FeedUnit feedUnit = story.getFeedUnit();
                    // A unit counts as hidden only when it is a HideableUnit whose BLb() equals
                    // AbrState.BASE_POSITION; every other unit is visible.
                    boolean visible = !(feedUnit instanceof HideableUnit) || ((HideableUnit) feedUnit).BLb() != AbrState.BASE_POSITION;
                    if (!visible) {
                        // Hidden units do not count; widen the scan window instead.
                        scanStart--;
                    } else {
                        visibleCount++;
                        // Non-insertable stories, and trackable stories whose unit is sponsored,
                        // still take up a slot in distance but cannot cause a move.
                        boolean ignored = !freshFeedCategorizedEdgeGapValidator.isInsertableCategory(story) || InsertionPolicy.isTrackable(story) && ((SponsorshipChecker) ServiceLocator.get(0, 24947, freshFeedCategorizedEdgeGapValidator.scope)).isSponsored(story.getFeedUnit());
                        if (!ignored) {
                            int minGapFor = ((InsertionPolicy) ServiceLocator.get(3, 41559, freshFeedCategorizedEdgeGapValidator.scope)).minGapFor(clientFeedUnitEdge, story);
                            // The first counted story that is closer than the policy allows ends
                            // the scan. The edge is queued with that story's minimum gap and the
                            // current distance, and placeEdge returns true. Example: a story at
                            // distance 2 with minGapFor 3 triggers the move.
                            if (distance < minGapFor) {
                                if (pendingInsert == null) {
                                    pendingInsert = new PendingInsert(clientFeedUnitEdge, feedPage.position, distance);
                                }
                                freshFeedCategorizedEdgeGapValidator.insertUnit(pendingInsert, insertAt, minGapFor, distance);
                                return true;
                            }
                            if (placementRecord != null) {
                                // Remember the nearest distance per category; keep the first value seen.
                                switch (story.getStoryCategory().ordinal()) {
                                    case 3:
                                        placementRecord.cat3Pos = placementRecord.cat3Pos == -1 ? distance : placementRecord.cat3Pos;
                                        break;
                                    case 4:
                                        placementRecord.cat4Pos = placementRecord.cat4Pos == -1 ? distance : placementRecord.cat4Pos;
                                        break;
                                    case 5:
                                        placementRecord.cat5Pos = placementRecord.cat5Pos == -1 ? distance : placementRecord.cat5Pos;
                                        break;
                                    case 6:
                                        placementRecord.cat6Pos = placementRecord.cat6Pos == -1 ? distance : placementRecord.cat6Pos;
                                        break;
                                    default:
                                        break;
                                }
                                // Only for A08 edges matched against A08 stories. The edge
                                // position, policy gap, pair gap and maxGapSize are copied in when
                                // they are not -1, and a later matching story overwrites an
                                // earlier one.
                                if (((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW() == GraphQLFeedStoryCategory.A08) {
                                    GraphQLFeedStoryCategory storyCategory = story.getStoryCategory();
                                    int edgePosition = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).ApM();
                                    if (storyCategory == GraphQLFeedStoryCategory.A08) {
                                        placementRecord.edgePos = edgePosition != -1 ? edgePosition : placementRecord.edgePos;
                                    }
                                    GraphQLFeedStoryCategory storyCategory2 = story.getStoryCategory();
                                    int gapBetween = ((InsertionPolicy) ServiceLocator.get(3, 41559, freshFeedCategorizedEdgeGapValidator.scope)).gapBetween(GraphQLFeedStoryCategory.A08, story.getStoryCategory());
                                    if (storyCategory2 == GraphQLFeedStoryCategory.A08) {
                                        placementRecord.gapPos = gapBetween != -1 ? gapBetween : placementRecord.gapPos;
                                    }
                                    if (story.getStoryCategory() == GraphQLFeedStoryCategory.A08) {
                                        placementRecord.pairPos = minGapFor != -1 ? minGapFor : placementRecord.pairPos;
                                    }
                                    GraphQLFeedStoryCategory storyCategory3 = story.getStoryCategory();
                                    int maxGap = freshFeedCategorizedEdgeGapValidator.maxGapSize;
                                    if (storyCategory3 == GraphQLFeedStoryCategory.A08) {
                                        placementRecord.maxGapPos = maxGap != -1 ? maxGap : placementRecord.maxGapPos;
                                    }
                                }
                            }
                            // The nearest story that isPromotionPair accepts becomes the pair, and
                            // gap stores its distance.
                            if (pairedStory == null && isPromotionPair(clientFeedUnitEdge, story)) {
                                gap = distance;
                                pairedStory = story;
                            }
                        }
                        distance++;
                    }
                }
                // Too few visible stories to cover the required gap also moves the edge. For
                // example, 3 stories against a gap of 5 move it with current gap 4, the distance
                // left after the loop.
                if (visibleCount < requiredGap) {
                    if (pendingInsert == null) {
                        pendingInsert = new PendingInsert(clientFeedUnitEdge, feedPage.position, distance);
                    }
                    freshFeedCategorizedEdgeGapValidator.insertUnit(pendingInsert, insertAt, requiredGap, distance);
                    return true;
                }
                // Without a pair inside the window, gap becomes one past the visible stories
                // scanned.
                if (pairedStory == null) {
                    gap = distance;
                }
                // For eligible edges, a missing pair is searched in the rest of the page,
                // continuing from where the window stopped. Each visible non-matching story adds 1
                // to gap and hidden stories add nothing. If no pair is found, pairedStory stays
                // null and gap counts up to the page top.
                boolean eligible = clientFeedUnitEdge != null ? EdgeDedupeChecker.isEligible(clientFeedUnitEdge) : false;
                if (eligible) {
                    if (pairedStory == null) {
                        // Keep looking further up the feed for a matching story.
                        StoryRankingData found = null;
                        for (; found == null && index >= 0; index--) {
                            StoryRankingData earlierStory = feedPage.stories.get(index);
                            FeedUnit earlierUnit = earlierStory.getFeedUnit();
                            boolean earlierVisible = !(earlierUnit instanceof HideableUnit) || ((HideableUnit) earlierUnit).BLb() != AbrState.BASE_POSITION;
                            if (earlierVisible) {
                                if (isPromotionPair(clientFeedUnitEdge, earlierStory)) {
                                    found = earlierStory;
                                } else {
                                    gap++;
                                }
                            }
                        }
                        Pair pair = new Pair(found, Integer.valueOf(gap));
                        pairedStory = (StoryRankingData) pair.first;
                        gap = ((Integer) pair.second).intValue();
                    }
                    // When the tracker is active, the outcome is written into the edge's ranking
                    // state. It records whether a pair is missing, whether the queue is empty,
                    // whether a pending insert was given, the gap, and the pending insert's index
                    // and position, which are -1 without one. Each write holds the state's
                    // monitor.
                    VpvFeedTracker vpvFeedTracker = (VpvFeedTracker) ServiceLocator.get(1, 41558, freshFeedCategorizedEdgeGapValidator.scope);
                    boolean noTarget = pairedStory == null;
                    boolean isEmpty = freshFeedCategorizedEdgeGapValidator.insertedUnits.isEmpty();
                    boolean hasPending = pendingInsert != null;
                    int pendingIndex = pendingInsert != null ? pendingInsert.index : -1;
                    int pendingPosition = pendingInsert != null ? pendingInsert.position : -1;
                    if (vpvFeedTracker.isTracking()) {
                        StoryRankingState2 feedEdgeRankingState = VpvFeedTracker.stateFor(vpvFeedTracker, clientFeedUnitEdge);
                        if (feedEdgeRankingState != null) {
                            synchronized (feedEdgeRankingState) {
                                StoryRankingState2.setFlag(feedEdgeRankingState, AbrState.FLAG_NO_TARGET, noTarget);
                            }
                            synchronized (feedEdgeRankingState) {
                                StoryRankingState2.setFlag(feedEdgeRankingState, AbrState.FLAG_QUEUE_EMPTY, isEmpty);
                            }
                            synchronized (feedEdgeRankingState) {
                                StoryRankingState2.setFlag(feedEdgeRankingState, AbrState.FLAG_HAS_CONTEXT, hasPending);
                            }
                            synchronized (feedEdgeRankingState) {
                                feedEdgeRankingState.insertPos = gap;
                            }
                            synchronized (feedEdgeRankingState) {
                                feedEdgeRankingState.adDist = pendingIndex;
                            }
                            synchronized (feedEdgeRankingState) {
                                feedEdgeRankingState.adOriginalPos = pendingPosition;
                            }
                        }
                    }
                    ((FeedLogger) ServiceLocator.get(4, 41610, freshFeedCategorizedEdgeGapValidator.scope)).logWithTitle("FreshFeedCategorizedEdgeGapValidator", "Insert sponsored", String.format(Locale.US, "pos: %d, gap: %d, mingap: %d, pushed: %b", Integer.valueOf(feedPage.position), Integer.valueOf(gap), Integer.valueOf(pairedStory != null ? ((InsertionPolicy) ServiceLocator.get(3, 41559, freshFeedCategorizedEdgeGapValidator.scope)).minGapFor(clientFeedUnitEdge, pairedStory) : 0), Boolean.valueOf(pendingInsert != null)));
                }
                // The timestamp is read once, before locking, and used both for latency and as the
                // new lastTimestamp.
                GapState gapState = (GapState) ServiceLocator.get(5, 41613, freshFeedCategorizedEdgeGapValidator.scope);
                long now = ((Clock3) ServiceLocator.get(0, 7, gapState.scope)).now();
                // With a record, the edge key AKj() is mapped to the story key Awx() in the story
                // cache, and the record is stored under the story key in GapState. For A08 edges,
                // latencyMs becomes the time since the previous A08 placement, unless it already
                // holds a value other than -1.
                if (placementRecord != null) {
                    LiveStoryCache liveStoryCache = (LiveStoryCache) ServiceLocator.get(1, 41406, gapState.scope);
                    String edgeKey = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).AKj();
                    String storyKey = ((GraphQLFeedUnitEdge) clientFeedUnitEdge).Awx();
                    liveStoryCache.putString(edgeKey, storyKey);
                    synchronized (gapState) {
                        gapState.placementsByStory.put(storyKey, placementRecord);
                        if (((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW() == GraphQLFeedStoryCategory.A08) {
                            long elapsed = now - gapState.lastTimestamp;
                            placementRecord.latencyMs = placementRecord.latencyMs != -1L ? placementRecord.latencyMs : elapsed;
                        }
                    }
                }
                // Every accepted A08 edge resets lastTimestamp, so the next A08 latency is
                // measured from this one. The update comes after the latency is computed, so this
                // edge still measures against the previous one.
                if (((GraphQLFeedUnitEdge) clientFeedUnitEdge).AtW() == GraphQLFeedStoryCategory.A08) {
                    synchronized (gapState) {
                        gapState.lastTimestamp = now;
                    }
                }
                // An accepted edge in an insertable category reports placement with its record,
                // which is null when GapState did not apply.
                freshFeedCategorizedEdgeGapValidator.reportPlacement(clientFeedUnitEdge, placementRecord);
                return false;
            }
        }
        // Reached by non-insertable categories and by insertable edges that skipped the gap scan;
        // they report placement without a record.
        freshFeedCategorizedEdgeGapValidator.reportPlacement(clientFeedUnitEdge, null);
        return false;
    }
}
