/*
 * Store hands out a Section per key. A Section reads each value from the app config store under
 * the section key, a dot and the value name, such as feed_head_fetch_delay.manual.
 */
package app.selfupdate;

/**
 * The head fetch delays, in ms, in the settings section {@link #KEY}: one value per fetch reason,
 * and the "manual" and "urgent" fallbacks.
 */
public final class DelayConfig {
    static final String KEY = "feed_head_fetch_delay";

    public final Store store = new Store();

    public static String getConfigKey(DelayConfig config) {
        // The config argument is ignored; every instance maps to the same key.
        return KEY;
    }

    /** The settings, by section. */
    public static final class Store {
        public Section getSection(String key) {
            return new Section(key);
        }
    }

    /** The values of one section: the setting named section.name. */
    public static final class Section {
        private final String key;

        Section(String key) {
            this.key = key;
        }

        public long getLong(String name, long defaultValue) {
            return AppConfigStore.getInstance().getLong(key + "." + name, defaultValue);
        }
    }
}
