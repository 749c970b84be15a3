/*
 * Immutable failure event: getEventId is fixed at 73 whatever the fields hold, and error is kept
 * as given alongside the key and value.
 */
package app.selfupdate;

/**
 * A player session's state changed to a failure, with the error that caused it (a state change
 * event, id 73: the state tracker takes its key and value as it takes a StateChangeEvent's).
 */
public final class StateFailureEvent implements ServiceEvent {
    public final String key;
    public final String value;
    public final Throwable error;

    public StateFailureEvent(String key, String value, Throwable error) {
        this.key = key;
        this.value = value;
        this.error = error;
    }

    @Override
    public int getEventId() {
        return 73;
    }
}
