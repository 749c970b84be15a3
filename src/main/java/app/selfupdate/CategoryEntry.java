/*
 * Immutable holder of one story category, set once at construction.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;

/** The story category a shown story has. */
public final class CategoryEntry {
    public final GraphQLFeedStoryCategory category;

    public CategoryEntry(GraphQLFeedStoryCategory category) {
        this.category = category;
    }
}
