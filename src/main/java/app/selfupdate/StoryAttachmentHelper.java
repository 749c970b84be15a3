/*
 * Returns the first element of the story's attachment list when it is a GraphQLStoryAttachment. An
 * empty list or a first element of another type gives null, and the story itself must be non-null.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLStoryAttachment;

/**
 * The first attachment of a story, or null.
 */
public final class StoryAttachmentHelper {
    private StoryAttachmentHelper() {
    }

    public static GraphQLStoryAttachment getAttachments(GraphQLStory story) {
        Object first = story.AM3().isEmpty() ? null : story.AM3().get(0);
        return first instanceof GraphQLStoryAttachment ? (GraphQLStoryAttachment) first : null;
    }
}
