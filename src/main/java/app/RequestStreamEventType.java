/*
 * Has one constant, so 0 is the only ordinal the cache can resolve; sValues stays null until the
 * logger fills it.
 */
package app;

/**
 * What happened to a request-stream message in an end-to-end log line; the native client reports
 * it by ordinal, which indexes the cached {@link #sValues}.
 */
public enum RequestStreamEventType {
    REQUEST_STREAM_EVENT_TYPE_SENT;

    /** values(), cached by the logger on first use. */
    public static RequestStreamEventType[] sValues;
}
