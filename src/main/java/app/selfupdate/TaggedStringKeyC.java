/*
 * Passes key and ttlSeconds to ScoredCacheField and stores the given registry for later use.
 */
package app.selfupdate;

public final class TaggedStringKeyC extends ScoredCacheField {
    public final StoryFieldRegistry registry;

    public TaggedStringKeyC(StoryFieldRegistry registry, String key, int ttlSeconds) {
        super(key, ttlSeconds);
        this.registry = registry;
    }
}
