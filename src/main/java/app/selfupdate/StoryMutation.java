/*
 * A Mutation built with the primary key, the story id and true, which also keeps the primary key
 * in its own public field.
 */
package app.selfupdate;

/**
 * A client-side change to a story, kept among the recent views (keyed by its primary key), which
 * the feed request sends back.
 */
public class StoryMutation extends Mutation {
    public final String primaryKey;

    public StoryMutation(String primaryKey, String storyId) {
        super(primaryKey, storyId, true);
        this.primaryKey = primaryKey;
    }
}
