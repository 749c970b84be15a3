/*
 * Every getter goes through field, which asks a TreeJNI unit for the value stored under the Java
 * hashCode of the field name. A unit that is not a TreeJNI gives null. The edge getters first take
 * the edge's unit with B0x and give null for a null edge, while getStoryTree and getSponsor take a
 * unit directly. Each call reads afresh, and nothing is cached.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;
import com.facebook.graphql.model.GraphQLFeedUnitEdge;
import com.facebook.graphql.modelutil.GenericTreeModel;
import com.facebook.graphservice.tree.TreeJNI;

/**
 * Reads the story fields the feed copies onto a render edge, each by the hash of its name
 * ("header", "sponsor", "attribution", ...) from the edge's unit.
 */
public final class StoryFieldExtractor {
    private StoryFieldExtractor() {
    }

    private static Object unitField(GraphQLFeedUnitEdge edge, String name) {
        // A null edge gives null before B0x is called.
        return edge == null ? null : field(edge.B0x(), name);
    }

    private static Object field(FeedUnit unit, String name) {
        // A null unit also fails the instanceof test, so it gives null rather than throwing.
        return unit instanceof TreeJNI ? ((TreeJNI) unit).value(name.hashCode()) : null;
    }

    /** The tree of the unit's story data ("story_tree"), or null. */
    public static GenericTreeModel getStoryTree(FeedUnit unit) {
        return TreeJNI.as(field(unit, "story_tree"), GenericTreeModel.class, 0);
    }

    public static Object getHeader(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "header");
    }

    /** The sponsor of the unit; without its tracking unless asked for. */
    public static Object getSponsor(FeedUnit unit, boolean includeTracking) {
        Object sponsor = field(unit, "sponsor");
        // When tracking is asked for, or the sponsor is absent or not a tree, the stored value is
        // returned as it is, without a copy.
        if (includeTracking || !(sponsor instanceof TreeJNI)) {
            return sponsor;
        }
        TreeJNI tree = (TreeJNI) sponsor;
        // The fields go into a new insertion-ordered map, so removing from it leaves the map
        // returned by fields() unchanged and the copy keeps the original field order.
        java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>(tree.fields());
        // The entry is looked up by the decimal string of the hash of "tracking"; if the copy has
        // no such key, remove does nothing and the copy matches the original.
        fields.remove(Integer.toString("tracking".hashCode()));
        // The copy keeps the sponsor's type tag and differs only in the removed entry.
        return new GenericTreeModel(tree.getTypeTag(), fields);
    }

    public static Object getSponsorship(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "sponsorship");
    }

    public static Object getAttribution(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "attribution");
    }

    public static Object getExtraFlags(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "extra_flags");
    }

    public static Object getExtraInfo(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "extra_info");
    }

    public static Object getContext(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "context");
    }

    public static Object getSeenInfo(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "seen_info");
    }

    public static Object getCacheInfo(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "cache_info");
    }

    public static Object getAdType(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "ad_type");
    }

    public static Object getSortKey(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "sort_key");
    }

    public static Object getMetaInfo(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "meta_info");
    }

    /**
     * Reads the same field name that getSponsor strips, but from the edge's unit rather than from
     * the sponsor.
     */
    public static Object getTracking(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "tracking");
    }

    public static Object getDisplay(GraphQLFeedUnitEdge edge) {
        return unitField(edge, "display");
    }
}
