/*
 * Delegates to PublishResultFactory.create with the same two results, so the feed result again
 * wins over the shot result.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.graphql.executor.GraphQLResult;

/**
 * Reads what a business publish answered (see PublishResultFactory).
 */
public final class PublishedStoryDataFactory {
    private PublishedStoryDataFactory() {
    }

    public static CreateMutationResult create(GraphQLResult feedResult, GraphQLResult shotResult) {
        return PublishResultFactory.create(feedResult, shotResult);
    }
}
