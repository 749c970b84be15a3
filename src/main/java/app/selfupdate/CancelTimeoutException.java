/*
 * Checked exception with a fixed message that wraps whatever cause the caller passes in.
 */
package app.selfupdate;

/**
 * Pending story saves that were cancelled but did not stop in time.
 */
public final class CancelTimeoutException extends Exception {
    public CancelTimeoutException(Throwable cause) {
        super("Pending story saves did not stop", cause);
    }
}
