/*
 * Wraps an immutable bucket list with an id-to-index map that is built once at construction, so
 * finding a bucket by id needs no scan.
 */
package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.Map;

/**
 * A published bucket list with each bucket's index by its id (the first index of a repeated id).
 */
public final class BucketList {
    public final ImmutableList buckets;
    public final Map<String, Integer> indexById = new HashMap<>();

    public BucketList(ImmutableList buckets) {
        this.buckets = buckets;
        for (int i = 0; i < buckets.size(); i++) {
            Object bucket = buckets.get(i);
            // Entries that are not StoryBucket, or whose id is null, get no index. putIfAbsent
            // keeps the first index, so ids [a, b, a] map a to 0 and b to 1.
            if (bucket instanceof StoryBucket && ((StoryBucket) bucket).getId() != null) {
                indexById.putIfAbsent(((StoryBucket) bucket).getId(), i);
            }
        }
    }

    /** The bucket at index i, or null outside the list. */
    public StoryBucket getBucketAt(int i) {
        return i < 0 || i >= buckets.size() ? null : (StoryBucket) buckets.get(i);
    }
}
