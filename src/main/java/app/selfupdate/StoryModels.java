/*
 * Reads the attachment list from AM3() and returns its element 0, or null when the list is empty.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;

/** Parts of a story model. */
public final class StoryModels {
    private StoryModels() {
    }

    /** The story's first attachment, the one it is shown by; null when it has none. */
    public static Object getPrimaryNode(GraphQLStory story) {
        return story.AM3().isEmpty() ? null : story.AM3().get(0);
    }
}
