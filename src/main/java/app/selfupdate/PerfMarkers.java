/*
 * Holds the QuickPerformanceLogger given at construction for the media and image markers; it keeps
 * no other state.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/** The performance markers of media and image work (service 41188), logged to the app's performance logger (41705). */
public class PerfMarkers {
    public final QuickPerformanceLogger logger;

    public PerfMarkers(QuickPerformanceLogger logger) {
        this.logger = logger;
    }
}
