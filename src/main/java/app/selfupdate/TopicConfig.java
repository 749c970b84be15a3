/*
 * Typed lookups over a map keyed by integers: each getter checks the stored value's type and
 * returns it only when it matches.
 */
package app.selfupdate;

import java.util.Map;

/**
 * A topic action's values by number: texts, numbers, flags and nested configs (such as the
 * player's). A value that is missing or of another kind answers the caller's default (null for a
 * text or a nested config).
 */
public final class TopicConfig {
    private final Map<Integer, Object> values;

    public TopicConfig(Map<Integer, Object> values) {
        this.values = values;
    }

    public int getInt(int key, int defaultValue) {
        Object value = values.get(key);
        // Any Number counts and is narrowed by intValue, so a stored 3.9 gives 3 and a Long above
        // Integer.MAX_VALUE wraps.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public String getString(int key) {
        Object value = values.get(key);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        Object value = values.get(key);
        // A stored null is not a Boolean, so it also yields the default.
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public TopicConfig getSubConfig(int key) {
        Object value = values.get(key);
        return value instanceof TopicConfig ? (TopicConfig) value : null;
    }
}
