/*
 * Passes just the key to ScoredCacheField and stores the supplied registry reference.
 */
package app.selfupdate;

public final class TaggedStringKeyI extends ScoredCacheField {
    public final StoryFieldRegistry registry;

    public TaggedStringKeyI(StoryFieldRegistry registry, String key) {
        super(key);
        this.registry = registry;
    }
}
