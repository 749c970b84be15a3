/*
 * Turns a style into a single bit at its ordinal, e.g. ordinal 3 gives 8; null gives 0.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;

/** A search module's display style as a flag bit (none for no style). */
public final class DisplayStyleFlags {
    private DisplayStyleFlags() {
    }

    public static int toFlags(GraphQLGraphSearchResultsDisplayStyle style) {
        return style == null ? 0 : 1 << style.ordinal();
    }
}
