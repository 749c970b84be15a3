/*
 * Keeps a running map of annotations and at most one open LoadEvent. startEvent replaces the open
 * event and replays every annotation made so far into it, while annotate records a value and also
 * writes it to any open event. Both methods lock the logger, so an annotation lands either before
 * the replay or directly on the new event. Annotations are never cleared, so each new event
 * inherits all earlier values.
 */
package app.selfupdate;

/**
 * Logs the story viewer's bucket loads (service 41154): values are annotated on the open load
 * event, which is logged as failed when a load fails.
 */
public class FetchLogger {
    /** A load event being logged. */
    public static final class LoadEvent {
        public final EventLogger event = new EventLogger("story_viewer_bucket_load");

        public void markFailed(String reason) {
            event.putString("result", "failed").putString("failure", reason).log();
        }
    }

    public LoadEvent currentEvent;
    public String currentEventKey;
    /**
     * LinkedHashMap replays keys in first-insertion order; a repeated key overwrites its value in
     * place.
     */
    private final java.util.Map<String, String> annotations = new java.util.LinkedHashMap<>();

    /** Opens a load event under the key, carrying what was annotated so far. */
    public synchronized void startEvent(String key) {
        currentEvent = new LoadEvent();
        currentEventKey = key;
        for (java.util.Map.Entry<String, String> e : annotations.entrySet()) {
            currentEvent.event.putString(e.getKey(), e.getValue());
        }
    }

    public synchronized void annotate(String key, String value) {
        annotations.put(key, value);
        if (currentEvent != null) {
            currentEvent.event.putString(key, value);
        }
    }
}
