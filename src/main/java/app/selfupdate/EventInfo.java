package app.selfupdate;

/** An error event: the exception a component met while it was built or shown. */
public final class EventInfo {
    public final Exception exception;

    public EventInfo(Exception exception) {
        this.exception = exception;
    }
}
