/*
 * A MediaException subtype built from either a message or a cause.
 */
package app.selfupdate;

public final class ReadException extends MediaException {
    public ReadException(String message) {
        super(message);
    }

    public ReadException(Throwable cause) {
        super(cause);
    }
}
