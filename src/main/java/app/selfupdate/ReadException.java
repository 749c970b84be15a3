package app.selfupdate;

/**
 * Built from either a message or a wrapped cause, never both.
 */
public final class ReadException extends MediaException {
    public ReadException(String p0) {
        super(p0);
    }

    public ReadException(Throwable p0) {
        super(p0);
    }
}
