/*
 * Exposes the feed story category of an edge through AtW().
 */
package app.selfupdate;

import com.facebook.graphql.enums.GraphQLFeedStoryCategory;

/** A feed edge that tells its story's category. */
public interface CategorizedFeedEdge {
    GraphQLFeedStoryCategory AtW();
}
