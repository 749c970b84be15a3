package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;
import com.facebook.ipc.stories.model.StoryBucketLaunchConfig;
import com.google.common.collect.ImmutableList;

/**
 * A plain stand-in for the story ads insertion, an ad service: no ads are served, so the bucket
 * list is handed back as it is.
 */
public final class AdsBucketTransform implements BucketListTransform {
    public AdsBucketTransform(APAProviderShape0S0000000 provider, StoryBucketLaunchConfig launchConfig) {
    }

    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        return buckets;
    }
}
