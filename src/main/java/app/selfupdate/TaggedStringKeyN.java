/*
 * CounterCacheField built from a key alone, with no registry kept.
 */
package app.selfupdate;

public final class TaggedStringKeyN extends CounterCacheField {
    public TaggedStringKeyN(String key) {
        super(key);
    }
}
