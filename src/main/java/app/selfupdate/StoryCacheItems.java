/*
 * Turns one story's StoryRankingState, looked up from a FilterContext, into a flat list of
 * Feature2 values keyed by fixed numeric ids, published in items. Numeric inputs such as fetch
 * age, accumulated VPVD and the per-metric counts are clamped to the range from -1 to a
 * caller-supplied cap. The cacheState argument switches two behaviours: mode 2 derives the
 * seen-state feature from VPVD, and mode 1 zeroes VPVD, counts and averages for stories whose
 * stored seen state is 0.
 */
package app.selfupdate;

import java.util.ArrayList;
import java.util.List;

public final class StoryCacheItems extends StoryBaseItems {
    public final List<Feature2> items;

    public StoryCacheItems(
            String storyId,
            FilterContext context,
            Clock2 clock,
            long vpvCap,
            long ageCap,
            long countCap,
            long cacheState) {
        StoryRankingState mutation = context.getRankingState(storyId);
        List<Feature2> features = new ArrayList<>();
        // seenState starts as the stored value and only mode 2 replaces it; the mode 1 checks
        // further down read mSeenState directly, not this local.
        int seenState = mutation.mSeenState;
        double readTime = mutation.getAccumulatedVpv(StoryMetric.VPVD);
        // In mode 2 the seen state is derived from the accumulated VPVD.
        if (cacheState == 2L) {
            // Any positive accumulated VPVD counts as seen, so a story with 0 VPVD reports 0 here
            // whatever its stored state says.
            seenState = readTime > 0.0d ? 1 : 0;
        }
        features.add(Feature2.ofState(20427282, seenState));
        features.add(Feature2.ofState(20427274, mutation.mSeenOutsideFeed));
        // Age since fetch, clamped to [-1, ageCap]: with ageCap 3600, an age of 5000 becomes 3600,
        // and a negative age (fetch time later than now) becomes -1.
        features.add(
                Feature2.ofDouble(
                        20427271,
                        (double)
                                Math.max(
                                        Math.min(clock.now() - mutation.mFetchedAt, ageCap),
                                        -1L)));
        features.add(Feature2.ofState(20427284, mutation.mImageCacheState));
        features.add(Feature2.ofState(20427311, mutation.mVideoCacheState));
        features.add(Feature2.ofBoolean(20427272, mutation.mStoryHasVideo));
        features.add(Feature2.ofBoolean(20427270, mutation.mStoryHasDownloadedVideo));
        features.add(Feature2.ofCount(20427265, mutation.mImagesLoaded));
        features.add(Feature2.ofCount(20427266, mutation.mImagesExpected));
        features.add(Feature2.ofBoolean(20427309, mutation.mIsAttachmentTextLoaded));
        features.add(Feature2.ofBoolean(20427279, mutation.mHasAttachmentText));
        features.add(Feature2.ofState(20427276, mutation.mAttachmentMediaCacheState));
        features.add(Feature2.ofCount(20427268, mutation.mAttachmentMediaExpected));
        features.add(Feature2.ofCount(20427269, mutation.mAttachmentMediaLoaded));
        features.add(Feature2.ofState(20427278, mutation.mLinkCacheState));
        features.add(Feature2.ofState(20427283, mutation.mPresenceState));
        features.add(Feature2.ofState(20427286, mutation.mCategory));
        features.add(Feature2.ofBoolean(20427281, mutation.mClientAutoPlayDecision));
        features.add(Feature2.ofBoolean(20427277, mutation.mServerAutoPlayDecision));
        // Clamped the same way as the age; this value is also reused below as the numerator of
        // every per-metric average.
        double accumulated =
                (double)
                        Math.max(
                                Math.min(
                                        mutation.getAccumulatedVpv(StoryMetric.VPVD),
                                        vpvCap),
                                -1L);
        // Mode 1 reports 0 for a story whose stored seen state is 0, but a clamped -1 passes
        // through unchanged in every mode.
        features.add(
                Feature2.ofDouble(
                        20427267,
                        !(accumulated < 0.0d)
                                        && cacheState == 1
                                        && mutation.mSeenState == 0
                                ? 0.0d
                                : accumulated));
        features.add(Feature2.ofBoolean(20427280, mutation.mIsPartialStory));
        features.add(Feature2.ofState(20427285, mutation.mAttachmentStyle));
        features.add(Feature2.ofState(21030582, mutation.storyIndex));
        // Constant 0 entry; no field of the ranking state feeds it.
        features.add(Feature2.ofState(30749759, 0L));
        StoryMetric[] metrics = StoryMetric.values();
        for (StoryMetric metric : metrics) {
            int cumulative;
            int avgId;
            // VPVD and any metric without a case are skipped; each count metric maps to one
            // cumulative-count id and one average id.
            switch (metric) {
                case VPVD:
                default:
                    continue;
                case VPV_COUNT:
                    cumulative = 22162060;
                    avgId = 22454264;
                    break;
                case VPV_COUNT_V2:
                    cumulative = 22244829;
                    avgId = 22444461;
                    break;
                case VPV_COUNT_V3:
                    cumulative = 22244830;
                    avgId = 22444458;
                    break;
                case VPV_COUNT_V4:
                    cumulative = 22244831;
                    avgId = 22444460;
                    break;
            }
            long count =
                    (long)
                            Math.max(
                                    Math.min(mutation.getAccumulatedVpv(metric), countCap),
                                    -1L);
            // Average VPVD per count, or -1 when there is no positive count; for example
            // accumulated 900 and count 3 give 300.0.
            double avgVpv = count <= 0 ? -1.0d : accumulated / count;
            int seen = mutation.mSeenState;
            // A negative count stays -1; otherwise mode 1 with an unseen story forces 0, the same
            // rule used for the VPVD feature.
            double cnt =
                    (double) count < 0.0d
                            ? (double) count
                            : cacheState == 1 && seen == 0 ? 0.0d : (double) count;
            features.add(Feature2.ofCount(cumulative, (int) cnt));
            seen = mutation.mSeenState;
            double avg =
                    avgVpv < 0.0d
                            ? avgVpv
                            : cacheState == 1 && seen == 0 ? 0.0d : avgVpv;
            features.add(Feature2.ofDouble(avgId, avg));
        }
        items = features;
    }
}
