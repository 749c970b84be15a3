/*
 * Insertion-ordered map whose removeEldestEntry drops the oldest story once the size passes
 * capacity, wrapped so that each single call locks the map.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One pool of the client-ranked feed (one per pool entry): its stories by key, the
 * oldest dropped past its capacity.
 */
public class StoryPool {
    public volatile int capacity = Integer.MAX_VALUE;
    /**
     * As with any Collections.synchronizedMap, iterating this wrapper needs a synchronized block
     * on it.
     */
    public final Map<String, Story> stories = Collections.synchronizedMap(new LinkedHashMap<String, Story>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Story> eldest) {
            // Checked after each put and drops at most one entry: with capacity 2 holding a and b,
            // putting c removes a.
            return size() > capacity;
        }
    });
    /** The same stories under the name the story removal and pool counts use. */
    public final Map<String, Story> entries = stories;

    /** The story's key in the pool; null for a story without an id, which no pool takes. */
    public final String keyFor(Story story) {
        return story.id;
    }

    /** The same as keyFor. */
    public final String keyOf(Story story) {
        return keyFor(story);
    }
}
