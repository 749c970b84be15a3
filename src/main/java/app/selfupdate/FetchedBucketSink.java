/*
 * Gets each fetched story bucket, or, on failure, the requested bucket id with its error.
 */
package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucket;

/**
 * A data source that takes the buckets its bucket fetchers fetch, or their failures.
 */
public interface FetchedBucketSink {
    void onBucketFetched(StoryBucket bucket);

    void onBucketFetchFailed(String id, Throwable error);
}
