/*
 * Turns every trace call into one debug line in the Android log under the FeedPerf tag and keeps
 * nothing in memory. Annotation-style calls (annotations, summaries, values, counts, durations,
 * events, attributes) all go through annotate and print "name=value". Point-style calls go through
 * point and print "name @uptime", using the current uptime unless a time is given. Level arguments
 * are accepted and ignored, and one shared instance serves every caller.
 */
package app.selfupdate;

import android.os.SystemClock;
import android.util.Log;

/**
 * Performance trace of feed loading: named points (with their time) and annotations, each
 * written to Android's log under "FeedPerf". As service 41269 it also keeps the stories tray's
 * diagnostics, as points and annotations.
 */
public class FeedPerfLogger implements StoriesTrayDiagnostics, TraceLogger {

    private static final String TAG = "FeedPerf";
    /**
     * Created once when the class loads, so every caller writes through the same object.
     */
    private static final FeedPerfLogger INSTANCE = new FeedPerfLogger();

    /**
     * The injector is not consulted; the result is always INSTANCE.
     */
    public static FeedPerfLogger A03(Injector injector) {
        return INSTANCE;
    }

    private void annotate(String name, Object value) {
        // String concatenation prints a null value as "null", so ("ttl", null) logs "ttl=null".
        Log.d(TAG, name + "=" + value);
    }

    private void point(String name, long uptimeMs) {
        // For example ("first_story", 12345) logs "first_story @12345".
        Log.d(TAG, name + " @" + uptimeMs);
    }

    public void addAnnotation(String name, Object value) {
        annotate(name, value);
    }

    public void addInitAnnotation(String name, Object value) {
        annotate(name, value);
    }

    public void addLongAnnotation(String name, long value) {
        annotate(name, value);
    }

    public void addStringAnnotation(String name, String value) {
        annotate(name, value);
    }

    public void addSummary(String name, Object summary) {
        annotate(name, summary);
    }

    public void setLongValue(String name, long value) {
        annotate(name, value);
    }

    /** Annotates the count; the level does not change how it is kept. */
    @Override
    public void recordCount(String name, int count, int level) {
        annotate(name, count);
    }

    /** Annotates the duration in ms; the level does not change how it is kept. */
    @Override
    public void recordDuration(String name, long durationMs, int level) {
        annotate(name, durationMs);
    }

    /** Annotates the value; the level does not change how it is kept. */
    public void setStringValue(String name, String value, int level) {
        annotate(name, value);
    }

    /** Annotates the event with its value. */
    public void logEvent(String name, Object value) {
        annotate(name, value);
    }

    /** Annotates the event with its two counts. */
    public void logEvent(String name, int first, int second) {
        // The counts are joined with a comma, so ("page", 3, 5) logs "page=3,5".
        annotate(name, first + "," + second);
    }

    public void addPoint(String name) {
        // SystemClock.uptimeMillis counts milliseconds since boot, leaving out deep sleep, so
        // these points compare only with other uptime values and not with wall time.
        point(name, SystemClock.uptimeMillis());
    }

    @Override
    public void markPoint(String name) {
        point(name, SystemClock.uptimeMillis());
    }

    /** Marks the point at the given uptime (ms); the level does not change how it is kept. */
    public void markPointAt(String name, long uptimeMs, int level) {
        // Logs the supplied uptime instead of now, so a point that happened earlier can still be
        // recorded.
        point(name, uptimeMs);
    }

    @Override
    public void recordEvent(String event) {
        point(event, SystemClock.uptimeMillis());
    }

    @Override
    public void setAttribute(String name, String value) {
        annotate(name, value);
    }
}
