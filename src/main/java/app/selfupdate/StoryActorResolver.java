/*
 * Picks a story's actor as the first entry of its actor list. A null story, a null list and an
 * empty list all give no actor.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLActor;
import com.facebook.graphql.model.GraphQLStory;
import java.util.List;

/** Finds the actor a story is by: the first of its actors. */
public final class StoryActorResolver {
    private StoryActorResolver() {
    }

    /** The story's first actor, or null when it has none. */
    public static GraphQLActor resolve(GraphQLStory story) {
        List actors = story == null ? null : story.AM1();
        return actors == null || actors.isEmpty() ? null : (GraphQLActor) actors.get(0);
    }

    /**
     * Gives the same result as resolve.
     */
    public static GraphQLActor getActor(GraphQLStory story) {
        return resolve(story);
    }
}
