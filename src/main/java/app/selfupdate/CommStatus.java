/*
 * An immutable status value: error is null for an open connection, and response may be null in
 * either case.
 */
package app.selfupdate;

/**
 * A change of a connection's state: open when it carries no error, failed with the error and the
 * response (if any) that came with it.
 */
public final class CommStatus {
    public final String host;
    public final Exception error;
    public final Object response;

    public CommStatus(String host, Exception error, Object response) {
        this.host = host;
        this.error = error;
        this.response = response;
    }
}
