/*
 * Carries mutable options for config reads: an enabled flag and a slot where a reader records the
 * key it read.
 */
package app.selfupdate;

/**
 * Options passed with a config lookup. {@link MobileConfig#getBooleanWithOptions} writes the key it
 * read into {@link #key}.
 */
public class ConfigKey {

    /**
     * Each constant is a distinct object with mutable fields, so a write through one is seen by
     * every user of that constant.
     */
    public static final ConfigKey DEFAULT = new ConfigKey();
    public static final ConfigKey ENTITY_TYPE_GATE = new ConfigKey();
    public static final ConfigKey SPONSORED_ENABLED_KEY = new ConfigKey();
    public static final ConfigKey MAP_URL = new ConfigKey();

    public boolean enabled;
    public Object key;

    /** Returns the given options as they are: a new ConfigKey already holds the defaults. */
    public static ConfigKey withDefaults(ConfigKey options) {
        return options;
    }

    /**
     * Returns the same instance, not a copy.
     */
    public ConfigKey build() {
        return this;
    }
}
