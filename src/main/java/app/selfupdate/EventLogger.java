/*
 * Acts both as an analytics event and as a logger of events. As an event it gathers named values
 * in insertion order: its many typed put and add methods all store into one map, and log writes it
 * to EventLog. As a logger, its map holds extras that each logEvent call copies into a new named
 * event, along with the caller's data and, when a clock was given, the time. The sampled flag
 * starts true and decides whether log writes anything.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An analytics event: a name and its values, written to the {@link EventLog} by {@link #log()}
 * when sampled (every event is). The values can be read back with {@link #get(String)}.
 *
 * <p>The same class serves as a small logger of named events: built with extra values (and a
 * clock) or an injector, its logEvent forms write a new event per call carrying those extras.
 */
public class EventLogger implements AnalyticsEvent, AnalyticsEventHandle, AnalyticsLogger3, LoggerEvent, AnalyticsLogger4,
        StructuredEvent, SampledEvent, EventBuilder, LoggableEvent {

    /** The funnel the self-update flow starts. */
    public static final FunnelDefinition FUNNEL_EVENT = new FunnelDefinition("appupdate_funnel");

    /**
     * Null for the injector and extras constructors, which build loggers rather than events.
     */
    public final String name;
    public final Map<String, Object> params;
    public final Injector context;
    private final Clock5 clock;
    /**
     * Starts true and is changed only by the wrapping constructor, which copies it, so every event
     * built here is written.
     */
    private boolean sampled = true;

    public EventLogger(String name) {
        this(name, new LinkedHashMap<>(), null, null);
    }

    public EventLogger(Injector context) {
        this(null, new LinkedHashMap<>(), context, null);
    }

    public EventLogger(Map<String, Object> extraParams, Clock5 clock) {
        // Copies the extras, so later changes to the caller's map do not reach this logger; null
        // gives an empty map.
        this(null, extraParams != null ? new LinkedHashMap<>(extraParams) : new LinkedHashMap<>(), null, clock);
    }

    /** An event that shares the name and values of the one it wraps. */
    protected EventLogger(EventLogger source) {
        // The map is shared, not copied, so values put on either event appear in both.
        this(source.name, source.params, source.context, source.clock);
        this.sampled = source.sampled;
    }

    private EventLogger(String name, Map<String, Object> params, Injector context, Clock5 clock) {
        this.name = name;
        this.params = params;
        this.context = context;
        this.clock = clock;
    }

    /** The value logged under the key, or null. */
    public Object get(String key) {
        return params.get(key);
    }

    /**
     * Returns this so that puts can be chained; a later value under the same key replaces the
     * earlier one, whatever its type.
     */
    EventLogger put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    @Override
    public boolean isSampled() {
        return sampled;
    }

    @Override
    public boolean shouldLog() {
        return sampled;
    }

    @Override
    public EventLogger putString(String key, String value) {
        return put(key, value);
    }

    @Override
    public EventLogger putInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public EventLogger putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public EventLogger putBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public EventLogger addString(String key, String value) {
        return put(key, value);
    }

    @Override
    public EventLogger addInt(String key, int value) {
        return put(key, value);
    }

    @Override
    public EventLogger addLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public EventLogger addDouble(String key, double value) {
        return put(key, value);
    }

    @Override
    public EventLogger addBoolean(String key, boolean value) {
        return put(key, value);
    }

    @Override
    public EventLogger addObject(String key, Object value) {
        return put(key, value);
    }

    @Override
    public EventLogger addMap(String key, Map<String, ?> value) {
        return put(key, value);
    }

    @Override
    public EventLogger putValue(String key, Object value) {
        return put(key, value);
    }

    @Override
    public EventLogger putNested(String key, Object value) {
        return put(key, value);
    }

    /** Writes the event to the log when it is sampled. */
    @Override
    public void log() {
        if (sampled) {
            EventLog.write(this);
        }
    }

    @Override
    public void send() {
        // send and emit are other names for log.
        log();
    }

    @Override
    public void emit() {
        log();
    }

    // The logger forms.

    /** Writes a new event of that name with this logger's extras. */
    public void logEvent(String eventName) {
        logEventWithData(eventName, null);
    }

    public void logEvent(String eventName, Map<String, ?> data) {
        logEventWithData(eventName, data);
    }

    public static void logEvent(EventLogger logger, String eventName, Map<String, ?> data) {
        logger.logEventWithData(eventName, data);
    }

    /** Writes a new event of that name with this logger's extras, the data and the clock's time. */
    public void logEventWithData(String eventName, Map<String, ?> data) {
        // Later puts win because the extras go in first, then the data, then the time: with extras
        // {a=1} and data {a=2, b=3}, the event holds a=2, b=3 and a time value.
        EventLogger event = new EventLogger(eventName);
        event.params.putAll(params);
        if (data != null) {
            event.params.putAll(data);
        }
        if (clock != null) {
            event.params.put("time", clock.now());
        }
        event.log();
    }

    /**
     * Writes a feed unit event: the phase, the unit's state, its record and extras, the metrics,
     * the session and the time the last feed load took.
     */
    public void log(Integer phase, Integer state, FeedEntry entry, Map metrics, String sessionId, long loadTimeMs) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("phase", phase);
        values.put("state", state);
        values.put("unit_id", entry.id);
        values.put("position", entry.position);
        values.put("title", entry.title);
        values.put("tracking", entry.tracking);
        values.put("extras", entry.extras);
        // The metrics are copied, so later changes by the caller do not alter the logged event;
        // entry must not be null.
        values.put("metrics", metrics != null ? new LinkedHashMap<>(metrics) : null);
        values.put("session_id", sessionId);
        values.put("load_time_ms", loadTimeMs);
        logEventWithData("feed_unit_event", values);
    }

    /** Writes an error event carrying the exception. */
    public void logException(Throwable error) {
        logException("exception", null, error);
    }

    public void logException(String eventName, String data, Throwable error) {
        Map<String, Object> values = new LinkedHashMap<>();
        values.put("data", data);
        // String.valueOf records "null" when no error is given.
        values.put("exception", String.valueOf(error));
        logEventWithData(eventName, values);
    }

    @Override
    public String toString() {
        // Also the line that EventLog writes to Android's log, such as "exception {data=null,
        // exception=...}".
        return name + " " + params;
    }
}
