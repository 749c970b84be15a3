/*
 * ScoredCacheField subclass that passes key and ttlSeconds to its super constructor and keeps a
 * registry.
 */
package app.selfupdate;

public final class TaggedStringKeyJ extends ScoredCacheField {
    public final StoryFieldRegistry registry;

    public TaggedStringKeyJ(StoryFieldRegistry registry, String key, int ttlSeconds) {
        super(key, ttlSeconds);
        this.registry = registry;
    }
}
