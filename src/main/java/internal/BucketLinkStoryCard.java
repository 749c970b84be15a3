/*
 * Adds no state to BucketStoryCard. It only passes the bucket to the base constructor, so link
 * cards can be told apart by their class.
 */
package internal;

import X.BucketStoryCard;

import com.facebook.ipc.stories.model.StoryBucket;

/**
 * The card that links to a bucket (an error or empty bucket's retry, a birthday bucket's post
 * card).
 */
public final class BucketLinkStoryCard extends BucketStoryCard {
    public BucketLinkStoryCard(StoryBucket bucket) {
        super(bucket);
    }
}
