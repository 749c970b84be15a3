/*
 * Turns an event number into a stable placeholder name, the same for all three methods, e.g. 7
 * gives "event_7" and -1 gives "event_-1".
 */
package app.selfupdate;

/**
 * Names of events by number. The names are not part of this code: each number answers a neutral
 * token, the same token for the same number.
 */
public final class EventNames {

    private EventNames() {
    }

    public static String of(int event) {
        return "event_" + event;
    }

    public static String forEvent(int event) {
        return "event_" + event;
    }

    public static String getEventName(int event) {
        return "event_" + event;
    }
}
