/*
 * Collects a session's markers and key-value notes from any thread, and flush then writes them as
 * one event and empties both. Markers guard themselves, while the values map is guarded by the
 * logger's own lock, which flush takes before the markers' lock.
 */
package app.selfupdate;

import com.facebook.search.results.model.SearchResultsMutableContext;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The log of one search results session: the stages the loads reach (markers, in order) and the
 * values they note, written as one "search_results_load" event when the session ends (results
 * ended or failed).
 */
public final class SearchLogger {
    /** The stages a session's loads reached, in order. */
    public static final class Markers {
        private final List<String> markers = new ArrayList<>();

        public synchronized void addMarker(String marker) {
            this.markers.add(marker);
        }
    }

    public final Markers logger = new Markers();
    private final Map<String, Object> values = new LinkedHashMap<>();

    public synchronized void logRequestStart(SearchResultsMutableContext context, boolean firstPage, ImmutableList taskKeys,
            ImmutableMap extras) {
        // Locks are taken here in the order logger then markers, the same order flush uses.
        this.logger.addMarker(firstPage ? "first_page_request" : "more_request");
        this.values.put("query", context.BGd());
        this.values.put("request_id", context.A0H);
        this.values.put("task_keys", taskKeys);
        // Extras go in last, so an extra named "query" overrides the context's query; the linked
        // map keeps each key at its first position.
        this.values.putAll(extras);
    }

    public synchronized void logFlag(String name, boolean value) {
        this.values.put(name, value);
    }

    public synchronized void logContext(SearchResultsMutableContext context) {
        this.values.put("session_id", context.A0F);
        this.values.put("vertical", context.B0L());
    }

    public void logStage(String stage, Object tag) {
        // Not synchronized on the logger; only the markers' own lock is needed.
        this.logger.addMarker(StringUtil.concat(stage, ":", tag));
    }

    public void logEndOfResults() {
        this.logger.addMarker("end_of_results");
        flush(this);
    }

    /** Writes the session's markers and values as one event, and starts a new session. */
    public static void flush(SearchLogger searchLogger) {
        EventLogger event = new EventLogger("search_results_load");
        synchronized (searchLogger) {
            synchronized (searchLogger.logger) {
                // A copy is handed over, so the clear that follows cannot empty what the event
                // holds.
                event.addObject("markers", new ArrayList<>(searchLogger.logger.markers));
                searchLogger.logger.markers.clear();
            }
            for (Map.Entry<String, Object> value : searchLogger.values.entrySet()) {
                event.addObject(value.getKey(), value.getValue());
            }
            searchLogger.values.clear();
        }
        // Logged after both locks are released, so other threads can record the next session
        // meanwhile.
        event.log();
    }
}
