/*
 * Passes only the key to ScoredCacheField and keeps the given field registry reference.
 */
package app.selfupdate;

public final class TaggedStringKeyF extends ScoredCacheField {
    public final StoryFieldRegistry registry;

    public TaggedStringKeyF(StoryFieldRegistry registry, String key) {
        super(key);
        this.registry = registry;
    }
}
