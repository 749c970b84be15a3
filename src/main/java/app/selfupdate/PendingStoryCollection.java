/*
 * A story collection keyed by id that keeps insertion order; every method takes the instance lock.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;

import java.util.LinkedHashMap;
import java.util.Map;

/** The user's posts still being published that a feed shows, by story id. */
public final class PendingStoryCollection {
    public final Map entries = new LinkedHashMap();

    public synchronized GraphQLStory findById(String storyId) {
        // A null id returns null without touching the map.
        return storyId == null ? null : (GraphQLStory) entries.get(storyId);
    }

    public synchronized boolean containsStory(GraphQLStory story) {
        return entries.containsValue(story);
    }

    public synchronized void addStory(String storyId, GraphQLStory story) {
        // Adding an id that already exists replaces its story but keeps its first position, since
        // re-inserting does not change a LinkedHashMap's order.
        entries.put(storyId, story);
    }
}
