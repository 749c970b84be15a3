/*
 * Tracks a Voyager session's visited topics and its pending event values. Topics keep their
 * first-visit order for serializing, and logEvent writes a "voyager_content_tap" event with the
 * given id key and every value stored so far.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Voyager session's content taps (service 41181): the topics visited in order, each with its
 * index, and values logged with the next tap event ("voyager_content_tap").
 */
public class ContentTapTracker {
    public final Map<String, Integer> topicIndexes = new LinkedHashMap<>();
    public int nextIndex;
    private final Map<String, String> values = new LinkedHashMap<>();

    /** The visited topic ids in order, comma separated. */
    public static String serializeTopicIds(ContentTapTracker tracker) {
        // Topics "a" then "b" give "a,b"; no topics give an empty string.
        return String.join(",", tracker.topicIndexes.keySet());
    }

    public synchronized void logValue(String key, String value) {
        // A later value for the same key replaces the earlier one.
        this.values.put(key, value);
    }

    /** Writes the tap event with the values logged so far. */
    public synchronized void logEvent(String idKey) {
        EventLogger event = new EventLogger("voyager_content_tap");
        event.putString("id_key", idKey);
        for (Map.Entry<String, String> value : this.values.entrySet()) {
            event.putString(value.getKey(), value.getValue());
        }
        // Values are not cleared here, so each one goes with every later event too.
        event.log();
    }
}
