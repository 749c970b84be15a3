/*
 * Bundles the stories of a targeted launch with its source and its launch parameters. The id it
 * reports is the source bucket's id, so it takes that bucket's place wherever buckets are matched
 * by id.
 */
package internal;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * A bucket made for a launch at a target: the stories it holds, whether more follow, the bucket it
 * stands for and the launch's target bucket.
 */
public final class TargetedStoryBucket extends StoryBucket {
    /** The bucket the targeted one stands for. */
    public static final class Source {
        public final String bucketId;

        public Source(String bucketId) {
            this.bucketId = bucketId;
        }
    }

    /** The launch's target. */
    public static final class Params {
        /**
         * Separate from Source: the bucket being shown and the bucket the launch aimed at need not
         * be the same. For example, the source can be "a" while the target is "b".
         */
        public final String targetBucketId;

        public Params(String targetBucketId) {
            this.targetBucketId = targetBucketId;
        }
    }

    public final ImmutableList stories;
    /**
     * True when more stories follow the list held here.
     */
    public final boolean hasMore;
    public final Source source;
    public final Params params;

    public TargetedStoryBucket(Source source, Params params, ImmutableList stories, boolean hasMore) {
        this.source = source;
        this.params = params;
        this.stories = stories;
        this.hasMore = hasMore;
    }

    @Override
    public String getId() {
        // Reads through source, so a bucket built with a null source throws NullPointerException
        // here.
        return source.bucketId;
    }
}
