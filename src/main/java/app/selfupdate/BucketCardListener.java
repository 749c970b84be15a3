package app.selfupdate;

import com.facebook.ipc.stories.model.StoryBucket;
import com.facebook.ipc.stories.model.StoryCard;

/**
 * Hears of the story viewer's bucket and card changes; the base keeps count of them, for the
 * subclass that acts on them.
 */
public abstract class BucketCardListener {
    public int cardsInserted;
    public int bucketsChanged;

    public void onCardInserted(int bucketIndex, StoryBucket bucket, int cardIndex, StoryCard card) {
        cardsInserted++;
    }

    public void onBucketChanged(int bucketIndex, StoryBucket bucket, BucketUpdate update) {
        bucketsChanged++;
    }
}
