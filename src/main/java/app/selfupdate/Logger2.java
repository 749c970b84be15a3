package app.selfupdate;

/**
 * Base logger whose log method produces no output for any severity.
 */
public class Logger2 {
    // Logging is disabled; the message is discarded.
    public final void log(String severity, String message, Object... args) {
        boolean isDebug = this instanceof DebugLogger;
    }
}
