/*
 * Declares categorised error reports and flow step logging keyed by a flow id, plus a helper that
 * formats an error into a message.
 */
package app.selfupdate;

/**
 * Reports errors by category and logs steps of a flow under its id.
 */
public interface ErrorReporter3 {

    /** The message followed by the error's class and message. */
    static String describe(String message, Throwable error) {
        // The concatenation uses Throwable.toString, so ("load failed", new
        // IOException("timeout")) gives "load failed: java.io.IOException: timeout".
        return message + ": " + error;
    }

    void report(String category, Throwable error);

    void logEvent(String flowId, String source, String event);

    void logEventWithId(String flowId, String source, String event, String id);
}
