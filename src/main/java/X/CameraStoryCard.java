/*
 * Keeps the bucket a camera card posts to and uses the id "camera_card:" plus that bucket's id;
 * everything else keeps the ExternalStoryCard defaults.
 */
package X;

import com.facebook.ipc.stories.model.StoryBucket;

/**
 * The card that opens the camera to post to a bucket (its media source): it takes the bucket's
 * owner tree and kind.
 */
public class CameraStoryCard extends ExternalStoryCard {
    public final StoryBucket mediaSource;

    public CameraStoryCard(StoryBucket mediaSource) {
        super("camera_card:" + mediaSource.getId());
        this.mediaSource = mediaSource;
    }
}
