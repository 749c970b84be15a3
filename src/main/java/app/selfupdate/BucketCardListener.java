/*
 * Both callbacks are empty defaults, so a subclass overrides only the events it needs.
 */
package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucket;
import com.facebook.ipc.stories.model.StoryCard;

/**
 * Hears of the story viewer's bucket and card changes; the subclass acts on them.
 */
public abstract class BucketCardListener {
    public void onCardInserted(int bucketIndex, StoryBucket bucket, int cardIndex, StoryCard card) {
    }

    public void onBucketChanged(int bucketIndex, StoryBucket bucket, BucketUpdate update) {
    }
}
