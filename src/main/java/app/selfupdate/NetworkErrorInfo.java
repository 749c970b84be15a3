/*
 * Immutable holder of the message; a null message is stored as given.
 */
package app.selfupdate;

/** A failed network fetch's error message. */
public final class NetworkErrorInfo {
    public final String message;

    public NetworkErrorInfo(String message) {
        this.message = message;
    }
}
