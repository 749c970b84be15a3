/*
 * Is the base for nested log objects, collecting named values for a structured event.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A nested object of a structured log event: named values kept in the order they were put.
 */
public abstract class StructuredLogObject {
    /**
     * A LinkedHashMap keeps the order of first insertion. Putting an existing key again replaces
     * its value but keeps its first position.
     */
    public final Map<String, Object> values = new LinkedHashMap<>();

    public StructuredLogObject put(String key, Object value) {
        values.put(key, value);
        // Returns this so that puts can be chained.
        return this;
    }
}
