/*
 * Runs a fixed sequence of checks on one feed edge and returns 0 if it passes, or a code naming
 * the first check that rejects it. In order these are: missing ID (1), page in the enabled set
 * (3), eager ad-candidate validation (4), poll bump gate (11), seen too recently (2), page marked
 * skipped (10), ranking-weight filter (9) and lift-ad dedupe (12). Most checks read state kept in
 * AdSignalCache, filled elsewhere by AdSignalManager.recordUnit and the enable, disable and skip
 * calls. The lift-ad check also has side effects: it records keys in a static seen set, logs an
 * event, and can remove the story from storage and mark its page skipped, which makes later calls
 * return 10.
 */
package app.selfupdate;

import android.text.TextUtils;

import com.facebook.analytics.structuredlogger.base.USLEBaseShape0S0000000;
import com.facebook.api.feedcache.db.service.FeedDbCommandExecutor;
import com.facebook.debug.tracer.Tracer;
import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.enums.GraphQLFeedStoryCategory;
import com.facebook.graphql.enums.GraphQLLiftAdState;
import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLResearchPollFeedUnit;
import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.modelutil.GQLTypeModelWTreeShape1S0000000;
import com.google.common.collect.ImmutableList;

import java.util.Set;

public final class AdFeedDeduplicationValidator {
    /**
     * Source for every collaborator below; each ServiceLocator.get call fetches a service from
     * this scope by slot and id.
     */
    public ScopeState scopedInjector;

    public AdFeedDeduplicationValidator(Injector injector) {
        this.scopedInjector = new ScopeState(8, injector);
    }

    /**
     * Reads the lift-ad state only when the edge's unit is a GraphQLStory whose Bbl() is true and
     * whose lift info and state are both non-null. In every other case, including a null edge, it
     * returns A03, which validateEdge treats as "no lift-ad handling".
     */
    private static GraphQLLiftAdState getLiftAdState(GraphQLFeedUnitEdge edge) {
        if (edge != null) {
            FeedUnit unit = edge.B0x();
            if (unit instanceof GraphQLStory) {
                GraphQLStory story = (GraphQLStory) unit;
                if (story.Bbl()) {
                    GQLTypeModelWTreeShape1S0000000 liftAdInfo = story.ALq();
                    if (liftAdInfo != null) {
                        GraphQLLiftAdState state = liftAdInfo.ALK();
                        if (state != null) {
                            return state;
                        }
                    }
                }
            }
        }
        return GraphQLLiftAdState.A03;
    }

    // Returns 0 when the edge passes, otherwise the code of the first check that rejects it.
    public final int validateEdge(ClientFeedUnitEdge edge) {
        if (edge == null) {
            return 1;
        }
        // The edge must also be a GraphQLFeedUnitEdge, or this cast throws; the same holds for
        // every later cast.
        String unitId = ((GraphQLFeedUnitEdge) edge).Awx();
        if (TextUtils.isEmpty(unitId)) {
            return 1;
        }

        ScopeState scope = this.scopedInjector;
        FeedLoaderConfig config = (FeedLoaderConfig) ServiceLocator.get(0, 41637, scope);
        boolean adPageSuppressSkip = false;
        // This check runs only when prefetchEnabled is set. Inside the branch both OR gates below
        // are therefore true, so the key choice reduces to trimEnabled. When it is true, the
        // edge's raw AKi() value is looked up; when it is false, Awx() is looked up after
        // pageKeyResolver resolves it.
        if (config.prefetchEnabled) {
            adPageSuppressSkip = false;
            boolean fetchAllEnabled = config.prefetchEnabled;
            if (!fetchAllEnabled) {
                fetchAllEnabled = config.cacheEnabled;
            }
            if (fetchAllEnabled) {
                boolean adPrefetchEnabled = true;
                boolean prefetchOrCacheEnabled = !config.prefetchEnabled ? config.cacheEnabled : true;
                if (!prefetchOrCacheEnabled || !config.trimEnabled) {
                    adPrefetchEnabled = false;
                }
                AdSignalCache adSignalCache = (AdSignalCache) ServiceLocator.get(2, 41608, scope);
                adPageSuppressSkip = false;
                if (adPrefetchEnabled) {
                    String pageId = ((GraphQLFeedUnitEdge) edge).AKi();
                    adPageSuppressSkip = false;
                    if (adSignalCache.experiments.prefetchEnabled) {
                        adPageSuppressSkip = false;
                        if (!TextUtils.isEmpty(pageId)) {
                            // enabledPages is filled by AdSignalCache.enablePage, which stores
                            // keys unresolved.
                            adPageSuppressSkip = adSignalCache.enabledPages.contains(pageId);
                        }
                    }
                } else {
                    String pageKey = ((GraphQLFeedUnitEdge) edge).Awx();
                    boolean allNextStoriesEnabled = false;
                    if (adSignalCache.experiments.prefetchEnabled) {
                        String resolvedKey = adSignalCache.pageKeyResolver.resolve(pageKey);
                        allNextStoriesEnabled = false;
                        if (adSignalCache.experiments.prefetchEnabled && !TextUtils.isEmpty(resolvedKey)) {
                            allNextStoriesEnabled = adSignalCache.enabledPages.contains(resolvedKey);
                        }
                    }
                    adPageSuppressSkip = allNextStoriesEnabled;
                }
            }
        }
        if (adPageSuppressSkip) {
            return 3;
        }

        // Eager validation applies only to edges of category A08, and only when both candidate
        // config flags are on; every other edge counts as valid.
        AdCandidateValidator candidateValidator = (AdCandidateValidator) ServiceLocator.get(4, 11231, this.scopedInjector);
        // Tracer.A02 must close this section on every path, so it sits in the finally below and
        // runs even if isEdgeValid throws.
        Tracer.A03("AdFeedDeduplicationValidator.isEdgeValidEager");
        boolean adCandidateValid;
        if (edge == null) {
            Tracer.A02();
            adCandidateValid = false;
        } else {
            try {
                adCandidateValid = true;
                if (((CategorizedFeedEdge) edge).AtW() == GraphQLFeedStoryCategory.A08) {
                    AdCandidateConfig candidateConfig = (AdCandidateConfig) ServiceLocator.get(1, 11228, candidateValidator.scopeState);
                    if (candidateConfig.enabled && candidateConfig.eagerValidationEnabled) {
                        adCandidateValid = AdCandidateValidator.isEdgeValid(candidateValidator, edge);
                    }
                }
            } finally {
                Tracer.A02();
            }
        }
        if (!adCandidateValid) {
            return 4;
        }

        boolean unitFSCGate = false;
        ScopeState scope2 = this.scopedInjector;
        FeedLoaderConfig bumpConfig = (FeedLoaderConfig) ServiceLocator.get(0, 41637, scope2);
        // Cold start gates a research-poll unit, or any unit of type 21, when it is also bump
        // eligible. Warm start gates only research-poll units whose info reports 21 at field 182.
        // If neither mode is on, the gate stays false.
        if (bumpConfig.coldStartEnabled) {
            boolean startupGallerySuppressSkip = (!(((GraphQLFeedUnitEdge) edge).B0x() instanceof GraphQLResearchPollFeedUnit) && FeedUnitUtils.getUnitType(edge) != 21) ? false : true;
            unitFSCGate = startupGallerySuppressSkip && FeedEdgeUtils.isBumpEligible(edge);
        } else if (bumpConfig.warmStartEnabled) {
            unitFSCGate = false;
            if (((GraphQLFeedUnitEdge) edge).B0x() instanceof GraphQLResearchPollFeedUnit) {
                GQLTypeModelWTreeShape1S0000000 pollInfo = ((GraphQLResearchPollFeedUnit) ((GraphQLFeedUnitEdge) edge).B0x()).AKd();
                unitFSCGate = false;
                if (pollInfo != null && pollInfo.AKa(182) == 21 && FeedEdgeUtils.isBumpEligible(edge)) {
                    unitFSCGate = true;
                }
            }
        }
        if (unitFSCGate) {
            return 11;
        }

        ScopeState scope3 = this.scopedInjector;
        FeedLoaderConfig flushConfig = (FeedLoaderConfig) ServiceLocator.get(0, 41637, scope3);
        boolean freshFeedRefresh = false;
        // Freshness applies only with cacheEnabled. The key choice mirrors the page check above:
        // with trimEnabled the raw AKi() value is used, otherwise Awx() after resolution. The
        // latter lookup is also gated by experiments.cacheEnabled.
        if (flushConfig.cacheEnabled) {
            boolean selectivePrefetch = true;
            boolean prefetchOrCacheEnabled = !flushConfig.prefetchEnabled ? flushConfig.cacheEnabled : true;
            if (!prefetchOrCacheEnabled || !flushConfig.trimEnabled) {
                selectivePrefetch = false;
            }
            AdSignalCache adSignalCache = (AdSignalCache) ServiceLocator.get(2, 41608, scope3);
            long lastSeen = 0;
            if (selectivePrefetch) {
                lastSeen = adSignalCache.getLastSeen(((GraphQLFeedUnitEdge) edge).AKi());
            } else {
                String pageKey = ((GraphQLFeedUnitEdge) edge).Awx();
                if (adSignalCache.experiments.cacheEnabled) {
                    lastSeen = adSignalCache.getLastSeen(adSignalCache.pageKeyResolver.resolve(pageKey));
                }
            }
            ScopeState scope4 = this.scopedInjector;
            // minutes to milliseconds
            long maxAgeMs = ((FeedLoaderConfig) ServiceLocator.get(0, 41637, scope4)).maxPageCount * 60000;
            // Example: maxPageCount 5 gives 300000 ms, and a page last seen 100000 ms ago gives
            // 100000 <= 300000, so the edge is fresh and rejected with 2. getLastSeen returns 0
            // for unknown pages, so the difference is then the whole clock value.
            freshFeedRefresh = ((Clock2) ServiceLocator.get(3, 33585, scope4)).now() - lastSeen <= maxAgeMs;
        }
        AdSignalCache dismissCache = (AdSignalCache) ServiceLocator.get(2, 41608, this.scopedInjector);
        // Computed before the freshness test, but 2 still wins over 10. The key is resolved the
        // same way markSkipped resolves it, so pages marked by the lift-ad branch below match
        // here.
        boolean adDismissSkip = dismissCache.skippedPages.contains(dismissCache.pageKeyResolver.resolve(unitId));

        if (freshFeedRefresh) {
            return 2;
        }
        if (adDismissSkip) {
            return 10;
        }

        // Both sub-gates also require this gate, so with it off the ranking filter never rejects.
        boolean adDedupeFilter = ((ExperimentGate) ServiceLocator.get(5, 9875, this.scopedInjector)).isEnabled(281633891680447L);
        boolean shouldSkipDupe = ((ExperimentGate) ServiceLocator.get(5, 9875, this.scopedInjector)).isEnabled(281633891745984L) && adDedupeFilter;
        boolean shouldSkipNonSup = ((ExperimentGate) ServiceLocator.get(5, 9875, this.scopedInjector)).isEnabled(281633891811521L) && adDedupeFilter;
        StoryRankingState storyRankingState = ((FilterContext) ServiceLocator.get(7, 41551, this.scopedInjector)).findState(((GraphQLFeedUnitEdge) edge).Awx());
        boolean filterContextSkip = false;
        // Dupe mode rejects only strictly negative weights; non-sup mode also rejects zero. For
        // example, weight 0.0 with both modes on takes the first branch and passes, because the
        // else-if is never evaluated. A null state never rejects.
        if (shouldSkipDupe && storyRankingState != null) {
            if (storyRankingState.mRankingWeight < 0.0) {
                filterContextSkip = true;
            }
        } else if (shouldSkipNonSup && storyRankingState != null && storyRankingState.mRankingWeight <= 0.0) {
            filterContextSkip = true;
        }

        if (filterContextSkip) {
            return 9;
        }

        boolean liftAdDedupe = false;
        // Edges whose state is A03 skip this block entirely and pass.
        if (((FeatureFlags) ServiceLocator.get(1, 41650, this.scopedInjector)).enabledFlag) {
            GraphQLLiftAdState adFilterResult = getLiftAdState((GraphQLFeedUnitEdge) edge);
            if (adFilterResult != GraphQLLiftAdState.A03) {
                SeenKeysHolder seenKeysHolder = (SeenKeysHolder) ServiceLocator.get(6, 41652, this.scopedInjector);
                // The set is static, so it is shared by every holder; the block below runs once
                // per key, when the key is first added.
                Set seenKeys = SeenKeysHolder.seenKeys;
                String dedupeKey = ((GraphQLFeedUnitEdge) edge).Awx();
                boolean isSeen = true;
                if (!seenKeys.contains(dedupeKey)) {
                    seenKeys.add(dedupeKey);
                    isSeen = false;
                }
                if (!isSeen) {
                    String storyId = FeedUnitUtils.getStoryId(edge);
                    String adID = FeedUnitUtils.getAdId(edge);
                    GraphQLLiftAdState adFilterResult2 = getLiftAdState((GraphQLFeedUnitEdge) edge);
                    // The opportunity event is logged only when both IDs exist and the logger
                    // samples it. is_exposed is true only for state A01.
                    if (storyId != null && adID != null) {
                        ScopeState scopeState = seenKeysHolder.injector;
                        AnalyticsClientModule analyticsClientModule = (AnalyticsClientModule) ServiceLocator.get(0, 34199, scopeState);
                        AnalyticsLogger3 honeyClientEvent = analyticsClientModule.getLogger("client_ad_lift_opportunity");
                        USLEBaseShape0S0000000 uSLEvent = new USLEBaseShape0S0000000(honeyClientEvent, 157);
                        if (((StructuredLogEvent) uSLEvent).isSampled()) {
                            StructuredLogEvent logEvent = uSLEvent.A0H(storyId, 13).A0H(adID, 74);
                            logEvent.putBoolean("is_exposed", adFilterResult2 == GraphQLLiftAdState.A01);
                            logEvent.send();
                        }
                    }
                    ScopeState holderScope = seenKeysHolder.injector;
                    // For state A02 with a unit, the page is handled in one of two ways, then
                    // marked skipped, so later validations of this page return 10.
                    if (adFilterResult2 == GraphQLLiftAdState.A02 && ((GraphQLFeedUnitEdge) edge).B0x() != null) {
                        // With alternateFlag on, the unit is recorded as a signal and its story is
                        // removed from the feed database by key. With the flag off, only its
                        // dedupe key is recorded.
                        if (((FeatureFlags) ServiceLocator.get(1, 41650, holderScope)).alternateFlag) {
                            ((AdSignalManager) ServiceLocator.get(4, 41607, holderScope)).recordUnit(((GraphQLFeedUnitEdge) edge).B0x());
                            if (dedupeKey != null) {
                                DedupeKeyStore dedupeKeyStore = (DedupeKeyStore) ServiceLocator.get(3, 41600, seenKeysHolder.injector);
                                ImmutableList immutableList = ImmutableList.of(dedupeKey);
                                RemoveStoriesAction removeStoriesAction = new RemoveStoriesAction((DatabaseHandle) ServiceLocator.get(0, 8497, dedupeKeyStore.scopeState), new StoryIdsParams(immutableList));
                                ((FeedDbCommandExecutor) ServiceLocator.get(1, 8364, dedupeKeyStore.scopeState)).A03(removeStoriesAction);
                            }
                        } else {
                            ((DedupeKeyStore) ServiceLocator.get(3, 41600, holderScope)).recordDedupeKey(((GraphQLFeedUnitEdge) edge).B0x(), true);
                        }
                        ((AdSignalCache) ServiceLocator.get(2, 41608, seenKeysHolder.injector)).markSkipped(dedupeKey);
                    }
                }
                // Uses the first state read, not whether the key was seen. An A02 edge therefore
                // returns 12 on every call, not only the first.
                liftAdDedupe = adFilterResult == GraphQLLiftAdState.A02;
            }
        }
        if (liftAdDedupe) {
            return 12;
        }

        // Passing every check is the only way to get 0.
        return 0;
    }
}
