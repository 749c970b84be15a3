/*
 * Plain mutable holder with public fields and no checks; any field not yet assigned reads as null.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;

/**
 * Collects what a publish answered (the story id, the request's id and the story) before
 * CreateMutationResult reads them.
 */
public final class MutationResultBuilder {
    public String storyId;
    public String fbRequestId;
    public GraphQLStory story;
}
