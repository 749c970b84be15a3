/*
 * Subclass whose three extra methods all delegate to child and differ only in name. getKey exposes
 * the path for ConfigSource lookups.
 */
package app.selfupdate;

/**
 * A preference key reached through the key-path spellings ({@code subKey}, {@code extend},
 * {@code get}); each appends a segment to the path like {@link PrefKey#child}.
 */
public class PrefKey2 extends PrefKey implements ConfigSource, PrefKeyPath {

    public PrefKey2(String path) {
        super(path);
    }

    public PrefKey2 subKey(String segment) {
        return child(segment);
    }

    public PrefKey2 extend(String segment) {
        return child(segment);
    }

    public PrefKey2 get(String segment) {
        return child(segment);
    }

    /** The key's path, the name its value is stored under. */
    @Override
    public String getKey() {
        return path;
    }
}
