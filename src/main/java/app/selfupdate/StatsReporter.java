package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

/** One timed step of the story loader, reported as a performance marker with its result. */
public final class StatsReporter {
    public final QuickPerformanceLogger qpl;
    public final int markerId;

    public StatsReporter(QuickPerformanceLogger qpl, int markerId) {
        this.qpl = qpl;
        this.markerId = markerId;
    }

    public final void start() {
        qpl.markerStart(markerId);
    }

    /** Ends the step with the result (2 success, 3 failure). */
    public static void report(StatsReporter reporter, short result) {
        reporter.qpl.markerEnd(reporter.markerId, result);
    }

    public static void finish(StatsReporter reporter, short result) {
        report(reporter, result);
    }
}
