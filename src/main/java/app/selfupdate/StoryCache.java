/*
 * Keeps two concurrent maps under the same key, one for the story and one for its callback. update
 * only replaces and republishes a story that was first registered with put.
 */
package app.selfupdate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The stories shown, by key, each with the callback that puts a changed copy on screen. */
public final class StoryCache {
    public final Map<String, Object> stories = new ConcurrentHashMap<>();
    public final Map<String, UIUpdateCallback> callbacks = new ConcurrentHashMap<>();

    /**
     * ConcurrentHashMap rejects nulls, so a null key, story or callback makes put throw
     * NullPointerException. If only the callback is null, the story has already been stored.
     */
    public final void put(String key, Object story, UIUpdateCallback callback, CacheMode mode) {
        stories.put(key, story);
        callbacks.put(key, callback);
    }

    /** A changed copy of a cached story: kept, and shown through its callback. */
    public final void update(String key, Object story) {
        UIUpdateCallback callback = callbacks.get(key);
        // Both entries must exist. An update for a key never put is silently dropped, and the
        // callback runs on the caller's thread after the map holds the new copy.
        if (callback != null && stories.containsKey(key)) {
            stories.put(key, story);
            callback.onStoryChanged(key, story);
        }
    }
}
