package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * Puts the buckets with stories the viewer has not seen before those seen through (service
 * 41110), each group in its order.
 */
public class SeenBucketTransform implements BucketListTransform {
    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        ImmutableList.Builder<Object> unseen = ImmutableList.builder();
        ImmutableList.Builder<Object> seen = ImmutableList.builder();
        for (Object bucket : buckets) {
            if (bucket instanceof StoryBucket && !((StoryBucket) bucket).hasUnviewedCards()) {
                seen.add(bucket);
            } else {
                unseen.add(bucket);
            }
        }
        return unseen.addAll(seen.build()).build();
    }
}
