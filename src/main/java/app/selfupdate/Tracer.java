/*
 * Wraps a QuickPerformanceLogger and remembers one marker id between begin and end.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/**
 * Times the AR engine's frames as performance markers: each begun marker is ended as a success by
 * the next end.
 */
public final class Tracer {
    private final QuickPerformanceLogger performanceLogger;
    /**
     * Only the latest id is kept, so calls must alternate: two begins and then one end ends only
     * the second marker, and an end before any begin uses 0.
     */
    private int markerId;

    public Tracer(QuickPerformanceLogger performanceLogger) {
        this.performanceLogger = performanceLogger;
    }

    public synchronized void beginMarker(int markerId) {
        this.markerId = markerId;
        performanceLogger.markerStart(markerId);
    }

    public synchronized void endMarker() {
        // Both methods lock, so end reads the id that the last begin wrote.
        performanceLogger.markerEnd(markerId, (short) 2);
    }
}
