/*
 * Lookup table indexed by the camera event's ordinal, e.g. ordinal 1 (failed) gives case 2.
 */
package app.selfupdate;

/**
 * Maps the camera's open and preview events (0 started, 1 failed, 2 withdrawn) to the cases the
 * camera logger handles them in: 1 done, 2 failed, 3 one request withdrawn.
 */
public final class EventTypeMap {
    public static final int[] ordinalMap = {1, 2, 3};

    private EventTypeMap() {
    }
}
