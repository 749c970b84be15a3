/*
 * Checks whether the bucket the viewer was launched for is present. When it is not, it prepends a
 * placeholder bucket carrying a BUCKET_NOT_FOUND error.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.google.common.collect.ImmutableList;

public final class PlaceholderBucketTransform implements BucketListTransform {
    private PlaceholderBucket placeholderBucket = null;
    private ScopeState serviceHolder;
    private final StoryBucketLaunchConfig launchConfig;

    public PlaceholderBucketTransform(Injector injector, StoryBucketLaunchConfig storyBucketLaunchConfig) {
        this.serviceHolder = new ScopeState(3, injector);
        this.launchConfig = storyBucketLaunchConfig;
    }

    @Override
    public final ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        BucketList bucketList = new BucketList(buckets);
        int targetIndex = -1;
        // The first bucket is the target when the launch config's target type and that bucket's
        // type are both 0. Otherwise the target is looked up by the launch config's id, and an
        // unknown id leaves the index at -1.
        if (this.launchConfig.A0B.intValue() == 0 && bucketList.getBucketAt(0) != null && bucketList.getBucketAt(0).getBucketType() == 0) {
            targetIndex = 0;
        } else {
            StoryBucketLaunchConfig storyBucketLaunchConfig = this.launchConfig;
            Integer indexForId = (Integer) bucketList.indexById.get(storyBucketLaunchConfig.A0D);
            if (indexForId != null) {
                targetIndex = indexForId.intValue();
            }
        }
        boolean targetFound = true;
        // Any index outside 0 to size-1 counts as missing, for example the -1 left by a failed
        // lookup.
        if (targetIndex < 0 || targetIndex >= bucketList.buckets.size()) {
            targetFound = false;
        }
        if (!targetFound) {
            ImmutableList.Builder builder = ImmutableList.builder();
            // One placeholder is created lazily under this object's monitor and reused for every
            // later list that lacks its target.
            synchronized (this) {
                if (this.placeholderBucket == null) {
                    this.placeholderBucket = new PlaceholderBucket((APAProviderShape0S0000000) ServiceLocator.get(1, 26054, this.serviceHolder), new Throwable(ErrorType.BUCKET_NOT_FOUND.toString()));
                }
                builder.add(this.placeholderBucket);
            }
            builder.addAll(buckets);
            buckets = builder.build();
        }
        return buckets;
    }
}
