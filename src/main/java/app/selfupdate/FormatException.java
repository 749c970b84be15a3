package app.selfupdate;

/**
 * A MediaException subtype that always carries a message, optionally with a cause.
 */
public final class FormatException extends MediaException {
    public FormatException(String p0) {
        super(p0);
    }

    public FormatException(String p0, Throwable p1) {
        super(p0, p1);
    }
}
