/*
 * A card that stands for a story posted on this device until the server's story arrives.
 */
package internal;

import X.PlaceholderStoryCard;

import app.selfupdate.Clock;

import com.facebook.graphservice.tree.TreeJNI;
import com.facebook.inject.APAProviderShape;

/**
 * The card of a story just posted from this device, shown until the server's story arrives; it
 * was created when the card was made (by the clock) unless the story says when.
 */
public final class OptimisticStoryCard extends PlaceholderStoryCard {
    private final long createdAt;

    public OptimisticStoryCard(APAProviderShape provider, Clock clock, Object storyNode) {
        // The id is "optimistic:" followed by the node's id field, so node id 7 gives
        // "optimistic:7". The node must be a TreeJNI, or the cast throws.
        super("optimistic:" + ((TreeJNI) storyNode).stringValue(TreeJNI.nameField("id")), storyNode, null);
        // Captured once here, so the fallback time is when the card was made, not when it is read.
        this.createdAt = clock.now();
    }

    @Override
    public long getTimestamp() {
        long time = super.getTimestamp();
        // A story time of 0 counts as unset. For example, a base time of 0 with a clock reading of
        // 1000 returns 1000.
        return time != 0 ? time : createdAt;
    }
}
