/*
 * Filters the story tray's bucket list and keeps its order: only regular story buckets are tested,
 * and they are checked against the current viewer's id.
 */
package app.selfupdate;

import com.facebook.audience.snacks.model.RegularStoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * Drops the buckets the story tray must not show (services 41101, 41104): a server bucket is kept
 * only when its model is valid for the viewer (see {@link BucketUtils#getBucketValidity}); other
 * buckets are kept.
 */
public class TrayBucketFilter implements BucketListTransform, BucketFilter {
    private final ScopeState scope;

    public TrayBucketFilter(Injector injector) {
        this.scope = new ScopeState(1, injector);
    }

    @Override
    public ImmutableList filterBuckets(ImmutableList buckets) {
        // The viewer id is fetched on every call rather than held.
        String viewerId = (String) ServiceLocator.get(0, 33671, scope);
        ImmutableList.Builder<Object> kept = ImmutableList.builder();
        for (Object bucket : buckets) {
            // A regular bucket is dropped whenever its validity is anything other than NONE, and
            // kept only on NONE.
            if (bucket instanceof RegularStoryBucket
                    && BucketUtils.getBucketValidity(viewerId, ((RegularStoryBucket) bucket).bucketModel, false) != BucketValidity.NONE) {
                continue;
            }
            // The list builder rejects nulls, so a null bucket throws NullPointerException.
            kept.add(bucket);
        }
        return kept.build();
    }

    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        // fromNetwork is ignored; no placeholder is added, and the list is only filtered.
        return filterBuckets(buckets);
    }
}
