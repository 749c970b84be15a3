/*
 * Reads typed config values by name or by number. A lookup checks the given map first and, only
 * for a group made by fromStore, falls back to the app config store under "group.key". Each getter
 * accepts a value of the matching kind, and the by-name getters also parse text. A missing or
 * unusable value gives the caller's default.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A group of config values, by name or by number: values given to it (a component's props, where a
 * value may be a list of groups), and for a group of the app's config the values shipped in
 * AppConfigStore under "GROUP.NAME". A value that is missing or of another kind answers the
 * caller's default.
 */
public class ConfigParams {
    private final Map<Object, Object> values;
    /**
     * Null for params built from a map, which turns the store fallback off.
     */
    private final String storeGroup;

    public ConfigParams(Map<Object, Object> values) {
        this(values, null);
    }

    private ConfigParams(Map<Object, Object> values, String storeGroup) {
        this.values = values;
        this.storeGroup = storeGroup;
    }

    /** The app config's group of values with this params id. */
    public static ConfigParams fromStore(long paramsId) {
        // Starts with an empty map, so every lookup goes to the store; for id 42 and name "width"
        // the key read is "42.width".
        return new ConfigParams(new HashMap<>(), Long.toString(paramsId));
    }

    /** The value under a name or number, or null. */
    public Object get(Object key) {
        Object value = values.get(key);
        // A value in the map wins; the store is asked only when the map has none and a group is
        // set.
        if (value == null && storeGroup != null) {
            value = AppConfigStore.getInstance().getString(storeGroup + "." + key, null);
        }
        return value;
    }

    public static ConfigValue lookup(ConfigParams params, String name) {
        Object value = params.get(name);
        return value == null ? null : new ConfigValue(value);
    }

    public long getLong(String name, long defaultValue) {
        Object value = get(name);
        // A Number is converted directly, so a Double 3.9 gives 3; text is parsed, so "12" gives
        // 12 and "abc" gives the default.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? defaultValue : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public double getDouble(String name, double defaultValue) {
        Object value = get(name);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? defaultValue : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        Object value = get(name);
        // Only a missing value gives the default; any text other than "true" in any case, such as
        // "yes", gives false.
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public int getInt(int key, int defaultValue) {
        // The int key is boxed to an Integer, so a map entry stored under the Long 5 is not found
        // for key 5.
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        Object value = get(key);
        // Stricter than the by-name version: only a Boolean counts, so the text "true" gives the
        // default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** The string under the key; none: null. */
    public String getString(int key) {
        return getStringOr(key, null);
    }

    public String getStringOr(int key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The group under the key; none or another kind: null. */
    public ConfigParams getNestedConfig(int key) {
        Object value = get(key);
        return value instanceof ConfigParams ? (ConfigParams) value : null;
    }

    /** The list of groups under the key; none: an empty list. */
    public List getList(int key) {
        Object value = get(key);
        // The empty list is immutable, so adding to it throws UnsupportedOperationException.
        return value instanceof List ? (List) value : Collections.emptyList();
    }
}
