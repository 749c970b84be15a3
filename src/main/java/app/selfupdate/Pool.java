/*
 * Enum of feed story pools. The only pool, ALL_STORIES, takes every category the GraphQL enum
 * defines, captured once when the enum loads.
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;

/** A story pool of the client-ranked feed and the story categories it holds. */
public enum Pool {
    ALL_STORIES(GraphQLFeedStoryCategory.values());

    public final GraphQLFeedStoryCategory[] categories;

    Pool(GraphQLFeedStoryCategory[] categories) {
        this.categories = categories;
    }
}
