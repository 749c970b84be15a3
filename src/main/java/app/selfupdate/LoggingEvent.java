/*
 * Extends EventLogger with a name, sponsorship and timing fields, plus many setters that all write
 * into the inherited params map. It also adds readers for that map and a JSON export of it. Only
 * log, setSponsored and writeExtras do more than store or read one value.
 */
package app.selfupdate;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

/**
 * A named analytics event of the video and feed code, with its values readable by key.
 */
public class LoggingEvent extends EventLogger {

    public String eventName;
    public int priority;
    public long eventTime;
    public boolean sponsored;
    public String vpvKey;

    public LoggingEvent(String name) {
        super(name);
        this.eventName = name;
    }

    /** Writes the event; one given its own time (not 0) carries it as its "time", as timed events do. */
    @Override
    public void log() {
        // Zero means the event has no time of its own. With eventTime 1500, "time"=1500 is put
        // before writing; with 0, any "time" already set is left as it is.
        if (eventTime != 0) {
            params.put("time", eventTime);
        }
        super.log();
    }

    /** The value under the key as text, or null. */
    public String getValue(String key) {
        Object value = params.get(key);
        // A stored null and a missing key both give null. Numbers come back through toString, so a
        // stored double 2 reads as "2.0".
        return value != null ? value.toString() : null;
    }

    public String getExtra(String key) {
        return getValue(key);
    }

    public String describe() {
        return toString();
    }

    public void setSponsored(boolean sponsored) {
        this.sponsored = sponsored;
        // Kept in both the field and the params, so the flag is written with the event and stays
        // readable afterwards.
        params.put("sponsored", sponsored);
    }

    public LoggingEvent putFloat(String key, float value) {
        // The float is widened to a double, so 0.1f is stored as 0.10000000149011612.
        return putDouble(key, value);
    }

    public LoggingEvent putDouble(String key, double value) {
        params.put(key, value);
        return this;
    }

    public LoggingEvent putObject(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public LoggingEvent putJson(String key, JsonNode value) {
        params.put(key, value);
        return this;
    }

    public LoggingEvent addStringParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public LoggingEvent addObjectParam(String key, JsonNode value) {
        params.put(key, value);
        return this;
    }

    /** Copies every entry of the map into the event's values. */
    public static void putAll(LoggingEvent event, Map<String, ?> values, boolean unused) {
        // The flag is not read. Keys in the map overwrite values already present, including ones
        // the setters put there.
        event.params.putAll(values);
    }

    public static void addAllParams(LoggingEvent event, Map<String, ?> values, boolean unused) {
        event.params.putAll(values);
    }

    /** The event's values, to add to. */
    public static Map<String, Object> getExtras(LoggingEvent event, boolean unused) {
        // The live map is returned, so writing to it changes the event itself.
        return event.params;
    }

    /** Writes the event's values into the JSON object: numbers as numbers, the rest as text. */
    public void writeExtras(JsonObject2 extra) {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            // Every number is written as a double, so an int 3 becomes 3.0. Null values are
            // skipped, and any other value goes in as its toString.
            if (value instanceof Number) {
                extra.putNumber(entry.getKey(), ((Number) value).doubleValue());
            } else if (value != null) {
                extra.putString(entry.getKey(), value.toString());
            }
        }
    }
}
