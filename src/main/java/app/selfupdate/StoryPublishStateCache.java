/*
 * Hands out one State per story, pending until marked otherwise; the WeakHashMap drops an entry
 * once its story is no longer referenced elsewhere.
 */
package app.selfupdate;

import com.facebook.graphql.model.GraphQLStory;

import java.util.Map;
import java.util.WeakHashMap;

/** The publish state of each story shown while its post publishes (service 26305). */
public final class StoryPublishStateCache {
    private final Map<GraphQLStory, State> states = new WeakHashMap<>();

    /** A story's state: pending while the feed has not shown it yet. */
    public static final class State {
        public volatile boolean pending = true;
    }

    /**
     * Synchronized because WeakHashMap is not thread-safe; the first call for a story creates its
     * State.
     */
    public synchronized State get(GraphQLStory story) {
        return states.computeIfAbsent(story, k -> new State());
    }
}
