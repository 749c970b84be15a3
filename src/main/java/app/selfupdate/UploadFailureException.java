/*
 * Wraps an exception in an unchecked one that keeps its message and holds it as the cause.
 */
package app.selfupdate;

/**
 * A checked failure of an upload step, carried unchecked so that it can be rethrown through code
 * that declares none.
 */
public final class UploadFailureException extends RuntimeException {
    public UploadFailureException(Exception cause) {
        // The cause must not be null, because its message is read here.
        super(cause.getMessage(), cause);
    }
}
