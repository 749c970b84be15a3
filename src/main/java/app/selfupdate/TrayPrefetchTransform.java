/*
 * Keeps bucketIds in step with the bucket list: each insertPlaceholder call narrows the set to the
 * ids still present and returns the same list object.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.StoryBucket;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks which buckets of a tray launch have had cards shown (their cards are prefetched): the
 * controller adds a bucket's id as its cards are inserted, and each load forgets the ids of
 * buckets no longer in the list. The list itself is unchanged.
 */
public final class TrayPrefetchTransform implements BucketListTransform {
    /**
     * Wrapped so that single adds and removes are synchronized; the HashSet keeps each id only
     * once.
     */
    public final Set<String> bucketIds = java.util.Collections.synchronizedSet(new HashSet<>());

    public TrayPrefetchTransform(APAProviderShape0S0000000 provider, StoryBucketLaunchConfig launchConfig) {
    }

    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        // Entries that are not a StoryBucket are skipped and so keep no id; for example, the set
        // {a, b} with the list [b, c] becomes {b}.
        Set<String> present = new HashSet<>();
        for (Object bucket : buckets) {
            if (bucket instanceof StoryBucket) {
                present.add(((StoryBucket) bucket).getId());
            }
        }
        bucketIds.retainAll(present);
        return buckets;
    }
}
