/*
 * Callback interface for one stream: data arrivals, log lines, and status changes with a message
 * and timeout.
 */
package app;

/** Receives what the native client reports for one real-time stream. */
public interface StreamHandler {
    void onData(long bytes, byte[] eventTypeOrdinal);

    void onLog(String logMessage);

    void onStatusUpdate(StreamStatus status, String message, int timeout);
}
