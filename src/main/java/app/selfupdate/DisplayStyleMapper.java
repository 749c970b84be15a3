/*
 * Joins the style's enum name and the query with a colon, e.g. a style named X with query "cats"
 * gives "X:cats"; a null query becomes empty and a null style gives null.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLGraphSearchResultsDisplayStyle;

/** The name a search module's display style is kept under for one query: style and query text. */
public final class DisplayStyleMapper {
    private DisplayStyleMapper() {
    }

    public static String toDisplayName(GraphQLGraphSearchResultsDisplayStyle style, String query) {
        return style == null ? null : StringUtils2.concat(style.name(), ":", query == null ? "" : query);
    }

    /**
     * Gives the same result as toDisplayName.
     */
    public static String resolve(GraphQLGraphSearchResultsDisplayStyle style, String query) {
        return toDisplayName(style, query);
    }
}
