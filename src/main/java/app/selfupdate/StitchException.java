/*
 * Checked exception for stitching failures, carrying a message and optionally the underlying
 * cause.
 */
package app.selfupdate;

public final class StitchException extends Exception {
    public StitchException(String message) {
        super(message);
    }

    public StitchException(String message, Throwable cause) {
        super(message, cause);
    }
}
