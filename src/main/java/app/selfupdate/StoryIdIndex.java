/*
 * Maps story ids to the cache key of the feed row last written for each; a later upsert for the
 * same id replaces the earlier key.
 */
package app.selfupdate;

import com.facebook.graphql.model.FeedUnit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Which stored feed row holds a story (service 26957): story id to the row's cache key, kept as
 * rows are written, so a story can be found by its id.
 */
public final class StoryIdIndex {
    private final Map<String, String> cacheKeys = new ConcurrentHashMap<>();

    public static String storyIdOf(FeedUnit unit) {
        return unit == null ? null : unit.getStoryId();
    }

    public void upsert(String storyId, String cacheKey) {
        cacheKeys.put(storyId, cacheKey);
    }

    /** The cache key of the row last written for the story, or null. */
    public String cacheKeyFor(String storyId) {
        // ConcurrentHashMap.get throws on a null key, so a null id returns null without a lookup.
        return storyId == null ? null : cacheKeys.get(storyId);
    }
}
