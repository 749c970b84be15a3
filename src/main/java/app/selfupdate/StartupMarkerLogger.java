/*
 * Adds boolean annotations to one fixed marker through QuickPerformanceLogger, passing instance
 * key 0 on every call.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Annotates the cold start marker.
 */
public final class StartupMarkerLogger {
    private final QuickPerformanceLogger qpl;
    private final int markerId;

    StartupMarkerLogger(QuickPerformanceLogger qpl, int markerId) {
        this.qpl = qpl;
        this.markerId = markerId;
    }

    public void annotate(String name, boolean value, int level) {
        qpl.markerAnnotate(markerId, 0L, name, value);
    }

    /** Marks the start as not a cold start (the app came to the foreground first). */
    public void loadIsNotColdStartRunMarker() {
        // Writes the fixed key is_not_cold_start_run as true; nothing here sets it back.
        qpl.markerAnnotate(markerId, 0L, "is_not_cold_start_run", true);
    }
}
