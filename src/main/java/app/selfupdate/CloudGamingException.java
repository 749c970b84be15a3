/*
 * Checked exception for failed cloud gaming calls, with or without a cause.
 */
package app.selfupdate;

public final class CloudGamingException extends Exception {
    public CloudGamingException(String message) {
        super(message);
    }

    public CloudGamingException(String message, Exception exception) {
        super(message, exception);
    }
}
