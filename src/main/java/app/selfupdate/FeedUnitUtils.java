/*
 * Derives keys, ids and ages from feed units and edges. The unit helpers accept any unit and
 * answer null for non-stories. The edge helpers cast to GraphQLFeedUnitEdge, so any other edge
 * type throws ClassCastException.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.model.GraphQLStory;

/** Reads identity and age facts from feed units and their edges. */
public final class FeedUnitUtils {
    /**
     * Field ids are the hashCodes of the field names and are passed to intValue and stringValue.
     */
    static final int UNIT_TYPE = "unit_type".hashCode();
    static final int AD_ID = "ad_id".hashCode();

    private FeedUnitUtils() {
    }

    /** The key duplicates of a unit share: a story's cache key, for an ad its story id. */
    public static String getDedupKey(FeedUnit unit, boolean sponsoredEnabled) {
        // Null and units that are not stories give null.
        if (!(unit instanceof GraphQLStory)) {
            return null;
        }
        GraphQLStory story = (GraphQLStory) unit;
        // With sponsoredEnabled, a story with id "s1" and cache key "c1" gives "s1"; without it,
        // it gives "c1".
        if (sponsoredEnabled && story.getStoryId() != null) {
            return story.getStoryId();
        }
        // Falls back to the story id when the cache key is null; both null gives null.
        return story.getCacheKey() != null ? story.getCacheKey() : story.getStoryId();
    }

    /** The key ad signals of a unit are recorded under. */
    public static String getSignalKey(FeedUnit unit, boolean sponsoredEnabled) {
        // Same key as getDedupKey.
        return getDedupKey(unit, sponsoredEnabled);
    }

    public static int getUnitType(Object edge) {
        return ((GraphQLFeedUnitEdge) edge).intValue(UNIT_TYPE);
    }

    public static String getStoryId(Object edge) {
        return ((GraphQLFeedUnitEdge) edge).getStoryId();
    }

    /** The ad id of the edge's unit, or null when it is not an ad. */
    public static String getAdId(Object edge) {
        return ((GraphQLFeedUnitEdge) edge).stringValue(AD_ID);
    }

    /** The id that stays the same for the unit across fetches: its story id. */
    public static String getStableId(Object edge) {
        // Same as getStoryId.
        return getStoryId(edge);
    }

    /** How long ago the edge was fetched. */
    public static long getAgeMs(Object edge, Clock2 clock) {
        // Subtracts the edge's AKd value from clock.now(); the result can be negative if AKd is
        // ahead of the clock.
        return clock.now() - ((GraphQLFeedUnitEdge) edge).AKd();
    }

    /**
     * Same as getAgeMs.
     */
    public static long ageMs(Object edge, Clock2 clock) {
        return getAgeMs(edge, clock);
    }
}
