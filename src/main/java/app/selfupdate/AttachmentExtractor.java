/*
 * Reads the list that AM3 returns and takes its first element.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;
import com.facebook.graphql.model.GraphQLStoryAttachment;
import com.google.common.collect.ImmutableList;

/**
 * The first attachment of a story, or null when it has none.
 */
public final class AttachmentExtractor {
    private AttachmentExtractor() {
    }

    public static GraphQLStoryAttachment getFirstAttachment(GraphQLStory story) {
        ImmutableList attachments = story.AM3();
        // A null list and an empty list both yield null, so callers check one case. Only the
        // element at index 0 is considered, cast to GraphQLStoryAttachment.
        return attachments == null || attachments.isEmpty() ? null : (GraphQLStoryAttachment) attachments.get(0);
    }
}
