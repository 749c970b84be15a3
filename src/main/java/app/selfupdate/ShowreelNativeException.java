/*
 * Checked exception that wraps a cause together with a message.
 */
package app.selfupdate;

public final class ShowreelNativeException extends Exception {
    public ShowreelNativeException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
