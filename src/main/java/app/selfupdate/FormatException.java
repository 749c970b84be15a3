/*
 * A MediaException subtype with a message, optionally with the exception that caused it.
 */
package app.selfupdate;

public final class FormatException extends MediaException {
    public FormatException(String message) {
        super(message);
    }

    public FormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
