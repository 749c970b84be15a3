/*
 * Checked exception that carries a failure message and the underlying cause when a subscription
 * cannot start.
 */
package app.selfupdate;

/** A GraphQL subscription that could not be started. */
public final class SubscriptionException extends Exception {
    public SubscriptionException(String message, Throwable cause) {
        super(message, cause);
    }
}
