/*
 * A slot reads key, cursor and position off the edge once and is then immutable. Ordering and
 * equality use different fields: compareTo looks at position and key, equals and hashCode at key
 * and kind. Two slots of one story with different kinds therefore compare as 0 yet are unequal, so
 * compareTo is not consistent with equals.
 */
package app.selfupdate;

import com.facebook.feed.model.ClientFeedUnitEdge;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;

import java.util.Objects;

/**
 * A slot of the sponsored order: the story (by its dedup key; {@link #storyId} is the cursor the
 * edge cache holds it under), the feed position the server asked for, and whether it is an ordered
 * (sponsored) story. Slots sort by position, then by key; two
 * slots are equal when they hold the same story of the same kind.
 */
public final class EdgeWrapper implements Comparable<EdgeWrapper> {
    public final String key;
    public final String storyId;
    public final int position;
    public final boolean isSponsored;

    public EdgeWrapper(ClientFeedUnitEdge edge, boolean isSponsored) {
        GraphQLFeedUnitEdge unitEdge = edge;
        this.key = unitEdge.Awx();
        // The edge cache holds a story under its cursor; a slot without a position takes the
        // story's place there.
        this.storyId = unitEdge.AwW();
        this.position = unitEdge.ApM();
        this.isSponsored = isSponsored;
    }

    @Override
    public int compareTo(EdgeWrapper other) {
        // Integer.compare avoids the overflow a subtraction of positions could give.
        int byPosition = Integer.compare(position, other.position);
        if (byPosition != 0) {
            return byPosition;
        }
        // String.valueOf turns a null key into the text "null" instead of throwing; at equal
        // position 2, keys "a" and "b" put "a" first.
        return String.valueOf(key).compareTo(String.valueOf(other.key));
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof EdgeWrapper)) {
            return false;
        }
        EdgeWrapper wrapper = (EdgeWrapper) other;
        return isSponsored == wrapper.isSponsored && Objects.equals(key, wrapper.key);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, isSponsored);
    }
}
