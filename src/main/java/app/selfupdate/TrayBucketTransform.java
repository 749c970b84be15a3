/*
 * Removes repeated story buckets by id in one pass, keeping the order and the first bucket seen
 * for each id.
 */
package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows each bucket of the tray once (service 41103): a repeated bucket id keeps its first place.
 */
public class TrayBucketTransform implements BucketListTransform {
    @Override
    public ImmutableList insertPlaceholder(ImmutableList buckets, boolean fromNetwork) {
        Set<String> seen = new HashSet<>();
        ImmutableList.Builder<Object> kept = ImmutableList.builder();
        for (Object bucket : buckets) {
            // Items that are not a StoryBucket always pass; HashSet.add returns false for an id
            // already seen, a repeated null id included.
            if (!(bucket instanceof StoryBucket) || seen.add(((StoryBucket) bucket).getId())) {
                kept.add(bucket);
            }
        }
        return kept.build();
    }
}
