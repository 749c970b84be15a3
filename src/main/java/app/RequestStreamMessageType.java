/*
 * Has one constant, so 0 is the only ordinal the cache can resolve; sValues stays null until the
 * logger fills it.
 */
package app;

/**
 * The kind of request-stream message an end-to-end log line is about; the native client reports
 * it by ordinal, which indexes the cached {@link #sValues}.
 */
public enum RequestStreamMessageType {
    REQUEST_STREAM_MESSAGE_TYPE_RESPONSE;

    /** values(), cached by the logger on first use. */
    public static RequestStreamMessageType[] sValues;
}
