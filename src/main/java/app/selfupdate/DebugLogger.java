package app.selfupdate;

/**
 * Logger2 subtype that the base log method tells apart by type.
 */
public final class DebugLogger extends Logger2 {
    /** The lowest Android log priority written by the code that reads it (the entity queries). */
    private static volatile int level = android.util.Log.INFO;

    public static void setLevel(int priority) {
        level = priority;
    }

    public static boolean isLoggable(int priority) {
        return priority >= level;
    }

    /** Writes a formatted debug line to Android's log when debug lines are logged. */
    public static void logDebug(String tag, String format, Object... args) {
        if (isLoggable(android.util.Log.DEBUG)) {
            android.util.Log.d(tag, String.format(java.util.Locale.US, format, args));
        }
    }
}
