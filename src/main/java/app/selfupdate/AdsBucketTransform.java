package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.google.common.collect.ImmutableList;

/**
 * Stands in for the story ads insertion: ads are not served in this build, so the list is kept as
 * it is.
 */
public final class AdsBucketTransform implements BucketListTransform {
    public AdsBucketTransform(APAProviderShape0S0000000 provider, StoryBucketLaunchConfig launchConfig) {
    }

    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        return buckets;
    }
}
