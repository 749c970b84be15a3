/*
 * Both methods lock the instance.
 */
package app.selfupdate;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values attached to a request's trace, in the order they were added.
 */
public final class TraceInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public synchronized void addValue(String key, String value) {
        // Adding a key again replaces its value but keeps its first position.
        values.put(key, value);
    }

    public synchronized Map<String, String> getValues() {
        // Returns a read-only snapshot, so later additions do not show up in it.
        return Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }
}
