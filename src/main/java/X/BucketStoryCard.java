/*
 * Link card for a whole story bucket: its id is "bucket_card:" followed by the bucket's id. Its
 * author id and name come from the bucket's owner, so both stay null while the bucket has no
 * owner.
 */
package X;

import com.facebook.ipc.stories.model.AudienceControlData;
import com.facebook.ipc.stories.model.StoryBucket;

/**
 * A card that stands for a whole bucket (a link to it): its owner is the card's author.
 */
public class BucketStoryCard extends ExternalStoryCard {
    public final StoryBucket bucket;

    public BucketStoryCard(StoryBucket bucket) {
        super("bucket_card:" + bucket.getId());
        this.bucket = bucket;
    }

    @Override
    public String getAuthorId() {
        AudienceControlData owner = bucket.getOwner();
        return owner == null ? null : owner.A0B;
    }

    @Override
    public String getAuthorName() {
        AudienceControlData owner = bucket.getOwner();
        return owner == null ? null : owner.name;
    }
}
