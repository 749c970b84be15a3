/*
 * CounterCacheField subclass built from a key that also stores a field registry.
 */
package app.selfupdate;

public final class TaggedStringKeyL extends CounterCacheField {
    public final StoryFieldRegistry registry;

    public TaggedStringKeyL(StoryFieldRegistry registry, String key) {
        super(key);
        this.registry = registry;
    }
}
