/*
 * Shared public state with no methods. The three maps are ConcurrentHashMaps, so different threads
 * may read and write entries, but null keys and values are rejected. latestBucket and
 * pendingStories are separate volatile fields, so a reader may see one of them replaced before the
 * other. pendingStories starts as an empty list.
 */
package app.selfupdate;

import com.facebook.composer.publish.api.model.OptimisticBucketData;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stories posted from this device that the server's buckets do not show yet, by the bucket they
 * were posted to: three kinds of buckets keyed by their data, and the latest bucket of any other
 * kind with its pending stories.
 */
public final class OptimisticBucketStore {
    public final Map<OptimisticBucketData, Collection<StoryBuilderFactory>> bucketStoriesA = new ConcurrentHashMap<>();
    public final Map<OptimisticBucketData, Collection<StoryBuilderFactory>> bucketStoriesB = new ConcurrentHashMap<>();
    public final Map<OptimisticBucketData, Collection<StoryBuilderFactory>> bucketStoriesC = new ConcurrentHashMap<>();
    public volatile OptimisticBucketData latestBucket;
    public volatile ImmutableList pendingStories = ImmutableList.of();
}
