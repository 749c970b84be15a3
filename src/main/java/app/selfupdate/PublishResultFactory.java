/*
 * Builds a CreateMutationResult from one of two GraphQL results, preferring the feed result and
 * using the shot result only when the feed one is null. Story, story id and request id are filled
 * in only when the chosen result's data is a GraphServiceModel. Otherwise the builder is handed
 * over empty.
 */
package app.selfupdate;

import com.facebook.composer.publish.common.CreateMutationResult;
import com.facebook.graphql.executor.GraphQLResult;
import com.facebook.graphservice.modelutil.GraphServiceModel;

/**
 * Reads what a publish answered: the feed answer's story (field 4) or story id (field 497), and
 * the request id of its summary; without a feed answer, the shots answer's.
 */
public final class PublishResultFactory {
    private PublishResultFactory() {
    }

    public static CreateMutationResult create(GraphQLResult feedResult, GraphQLResult shotResult) {
        // The shot result is ignored whenever a feed result exists, even one without model data.
        GraphQLResult result = feedResult != null ? feedResult : shotResult;
        MutationResultBuilder builder = new MutationResultBuilder();
        if (result != null && ((FetchResult2) result).data instanceof GraphServiceModel) {
            GraphServiceModel data = (GraphServiceModel) ((FetchResult2) result).data;
            builder.story = data.getStoryField(4);
            builder.storyId = data.getStringField(497);
            // A result with no summary leaves the request id null.
            builder.fbRequestId = ((FetchResult2) result).summary == null ? null : ((FetchResult2) result).summary.fbRequestId;
        }
        return new CreateMutationResult(builder);
    }
}
