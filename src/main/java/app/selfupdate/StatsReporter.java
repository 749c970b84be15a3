/*
 * Times one loader step with a QuickPerformanceLogger marker. start opens it, and report (or
 * finish, which does the same) writes every noted value and point as annotations and then ends it,
 * so all annotations land before the marker closes.
 */
package app.selfupdate;

import com.facebook.quicklog.QuickPerformanceLogger;

import java.util.Map;

/**
 * One timed step of the story loader, reported as a performance marker with its result and the
 * loader's noted values and points.
 */
public final class StatsReporter {
    public final QuickPerformanceLogger qpl;
    public final int markerId;
    private final Map<String, Object> values;
    private final Map<String, Long> points;

    public StatsReporter(QuickPerformanceLogger qpl, int markerId, Map<String, Object> values,
            Map<String, Long> points) {
        this.qpl = qpl;
        this.markerId = markerId;
        this.values = values;
        this.points = points;
    }

    public final void start() {
        qpl.markerStart(markerId);
    }

    /** Ends the step with the result (2 success, 3 failure). */
    public static void report(StatsReporter reporter, short result) {
        for (Map.Entry<String, Object> value : reporter.values.entrySet()) {
            // Values of any type are logged as text; String.valueOf turns a null value into the
            // text "null".
            reporter.qpl.markerAnnotate(reporter.markerId, value.getKey(), String.valueOf(value.getValue()));
        }
        for (Map.Entry<String, Long> point : reporter.points.entrySet()) {
            // Points keep their long form; unboxing a null point would throw a
            // NullPointerException.
            reporter.qpl.markerAnnotate(reporter.markerId, point.getKey(), (long) point.getValue());
        }
        // Ended last, after all annotations, with the caller's result code.
        reporter.qpl.markerEnd(reporter.markerId, result);
    }

    public static void finish(StatsReporter reporter, short result) {
        report(reporter, result);
    }
}
