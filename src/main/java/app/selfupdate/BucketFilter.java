/*
 * Takes a bucket list and returns the list of buckets to keep.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Keeps the buckets the story viewer can show (service 41101).
 */
public interface BucketFilter {
    ImmutableList filterBuckets(ImmutableList buckets);
}
