/*
 * Checked exception that tells callers a reflective resource call failed; the constructor that
 * takes a cause keeps the reflective error.
 */
package app.selfupdate;

/**
 * A reflective resource cache call failed; the caller turns that cache path off.
 */
public final class ResourceHackException extends Exception {
    public ResourceHackException() {
    }

    public ResourceHackException(Throwable cause) {
        super(cause);
    }
}
