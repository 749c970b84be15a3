package app.selfupdate;

/**
 * A player session's state changed to a failure, with the error that caused it (a state change
 * event, id 73).
 */
public final class StateFailureEvent extends StateChangeEvent {
    public final Throwable error;

    public StateFailureEvent(String key, String value, Throwable error) {
        super(key, value);
        this.error = error;
    }
}
