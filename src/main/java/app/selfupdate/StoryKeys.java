/*
 * Single static helper giving StoryMap keys; a story with neither a dedup key nor a fetch key maps
 * to null.
 */
package app.selfupdate;

/**
 * The key a story is held under in a {@link StoryMap}.
 */
public final class StoryKeys {
    private StoryKeys() {
    }

    /** The story's dedup key, or its fetch key when it has none. */
    public static String keyOf(StoryRankingData story) {
        String key = story.getDedupKey();
        return key != null ? key : story.getFetchKey();
    }
}
