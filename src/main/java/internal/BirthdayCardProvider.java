/*
 * Always returns a one-element immutable list that holds a BucketLinkStoryCard for the given
 * bucket. The bucket's own stories are never read here.
 */
package internal;

import com.facebook.ipc.stories.model.StoryBucket;
import com.google.common.collect.ImmutableList;

/**
 * Makes the birthday cards of a birthday bucket (service 41102): one card that links to the
 * bucket, where friends can post for the owner.
 */
public class BirthdayCardProvider {
    public ImmutableList createCards(StoryBucket bucket) {
        return ImmutableList.of(new BucketLinkStoryCard(bucket));
    }
}
