/*
 * An immutable record of one displaced unit: its edge, the page position it was offered at, and
 * the count of visible stories between it and the story it came too close to.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;

/**
 * A unit the gap rules moved off its place: the page position it was offered at, and how many
 * visible stories stood between it and the nearest one it came too close to.
 */
public final class PendingInsert {
    public final ClientFeedUnitEdge edge;
    public final int position;
    public final int index;

    public PendingInsert(ClientFeedUnitEdge edge, int position, int index) {
        this.edge = edge;
        this.position = position;
        this.index = index;
    }
}
