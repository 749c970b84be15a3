/*
 * Describes a settings source: a preference path whose child names give keys, plus a default read
 * of config strings by numeric key.
 */
package app.selfupdate;

/**
 * A source of settings: a preference path whose children are keys, and config values by numeric
 * key, which come from the application's {@link AppConfigStore}.
 */
public interface ConfigSource {

    /** The key of the child path. */
    Object child(String name);

    Object extend(String name);

    Object get(String name);

    Object subKey(String name);

    String getKey();

    /** The config value of the numeric key, or the default when it is unset. */
    default String getString(long key, String defaultValue) {
        // Uses no state of the source: every implementation reads the AppConfigStore singleton,
        // with null as the third argument.
        return AppConfigStore.getInstance().getString(key, defaultValue, null);
    }
}
