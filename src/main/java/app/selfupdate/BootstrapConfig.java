/*
 * All fields are final and set once. key() flattens them into a single "|"-delimited string, with
 * the query reduced to its query string.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLGraphSearchResultRole;
import com.fasterxml.jackson.databind.node.ArrayNode;

/**
 * What a bootstrap search module was built with: its role, item count, style flags, whether its
 * entities match the query, the query, entity type, display style, item ids and source, plus up to
 * three further parts; {@link #key()} joins them all.
 */
public final class BootstrapConfig {
    public final GraphQLGraphSearchResultRole role;
    public final int itemCount;
    public final int styleFlags;
    public final boolean matchesQuery;
    public final ViewerContext2 query;
    public final String entityType;
    public final String displayStyle;
    public final ArrayNode itemIds;
    public final String source;
    public final Object[] extras;

    public BootstrapConfig(GraphQLGraphSearchResultRole role, int itemCount, int styleFlags, boolean matchesQuery,
                           ViewerContext2 query, String entityType, String displayStyle, ArrayNode itemIds,
                           String source, Object extra1, Object extra2, Object extra3) {
        this.role = role;
        this.itemCount = itemCount;
        this.styleFlags = styleFlags;
        this.matchesQuery = matchesQuery;
        this.query = query;
        this.entityType = entityType;
        this.displayStyle = displayStyle;
        this.itemIds = itemIds;
        this.source = source;
        // The three extras are packed in order into one array, so key() always ends with exactly
        // three parts, even when all of them are null.
        this.extras = new Object[] {extra1, extra2, extra3};
    }

    /** The config's parts joined with "|", absent ones as empty. */
    public String key() {
        StringBuilder key = new StringBuilder();
        // This order fixes the key layout, and source comes first although it is the ninth
        // constructor argument; reordering changes every key produced.
        Object[] parts = {source, role, entityType, displayStyle, itemCount, styleFlags, matchesQuery,
                query == null ? null : query.getQueryString(), itemIds, extras[0], extras[1], extras[2]};
        for (int i = 0; i < parts.length; i++) {
            // Example: source "s", role R, itemCount 3, styleFlags 0, matchesQuery false and every
            // other part null give "s|R|||3|0|false|||||", twelve parts with eleven separators.
            key.append(i == 0 ? "" : "|").append(parts[i] == null ? "" : parts[i]);
        }
        return key.toString();
    }
}
