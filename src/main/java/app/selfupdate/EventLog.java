/*
 * Writes every analytics event to Android's log and keeps the last 200 in a bounded queue, oldest
 * first, which last searches from the newest end.
 */
package app.selfupdate;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Where analytics events end up: each is written to Android's log under the tag "Analytics" and
 * the most recent ones are kept, so that code and tests can read back what was logged.
 */
public final class EventLog {

    private static final String TAG = "Analytics";
    private static final int KEPT = 200;
    /**
     * Guarded by its own monitor in both write and last. It holds the event objects themselves, so
     * values put on an event after it was written show when the event is read back.
     */
    private static final Deque<EventLogger> recent = new ArrayDeque<>();

    private EventLog() {
    }

    static void write(EventLogger event) {
        Log.i(TAG, event.toString());
        synchronized (recent) {
            // At 200 entries the oldest is dropped first, so the 201st write evicts the first one.
            if (recent.size() == KEPT) {
                recent.removeFirst();
            }
            recent.addLast(event);
        }
    }

    /** The last logged event of that name, or null. */
    public static EventLogger last(String name) {
        synchronized (recent) {
            for (java.util.Iterator<EventLogger> it = recent.descendingIterator(); it.hasNext(); ) {
                EventLogger event = it.next();
                // name must not be null; events with a null name never match.
                if (name.equals(event.name)) {
                    return event;
                }
            }
        }
        return null;
    }
}
