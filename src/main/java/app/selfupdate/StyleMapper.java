/*
 * Converts a search display style into flag bits by calling DisplayStyleFlags.toFlags.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;

/** A search module's display style as its flag bits (as {@link DisplayStyleFlags} gives them). */
public final class StyleMapper {
    private StyleMapper() {
    }

    public static int toFlags(GraphQLGraphSearchResultsDisplayStyle style) {
        return DisplayStyleFlags.toFlags(style);
    }
}
