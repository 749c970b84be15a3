/*
 * ScoredCacheField subclass built with a key and ttlSeconds that also holds a field registry.
 */
package app.selfupdate;

public final class TaggedStringKeyB extends ScoredCacheField {
    public final StoryFieldRegistry registry;

    public TaggedStringKeyB(StoryFieldRegistry registry, String key, int ttlSeconds) {
        super(key, ttlSeconds);
        this.registry = registry;
    }
}
