/*
 * Reorders a bucket list so that StoryBuckets of type 0 come first, with each group keeping its
 * input order.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.StoryBucket;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.google.common.collect.ImmutableList;

/**
 * Ranks the buckets for the viewer: the viewer's own buckets (type 0) lead, the others keep the
 * server's order; a launch at the viewer's own bucket (target type 0) is ranked the same way.
 */
public final class RankingBucketTransform implements BucketListTransform {
    public RankingBucketTransform(APAProviderShape0S0000000 provider, StoryBucketLaunchConfig launchConfig) {
    }

    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        ImmutableList.Builder<Object> own = ImmutableList.builder();
        ImmutableList.Builder<Object> others = ImmutableList.builder();
        // Example: own A, other B, own C give A, C, B. Items that are not StoryBuckets count as
        // others.
        for (Object bucket : buckets) {
            if (bucket instanceof StoryBucket && ((StoryBucket) bucket).getBucketType() == 0) {
                own.add(bucket);
            } else {
                others.add(bucket);
            }
        }
        // No element is added or dropped; Guava builders reject null elements with a
        // NullPointerException.
        return own.addAll(others.build()).build();
    }
}
