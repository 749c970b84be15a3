/*
 * Six stream states in declaration order, from STARTED through CLOSED.
 */
package app;

/** The state of a real-time stream as the native client reports it to the stream's handler. */
public enum StreamStatus {
    STARTED,
    RUNNING,
    RETRY,
    STOPPED,
    FAILED,
    CLOSED
}
