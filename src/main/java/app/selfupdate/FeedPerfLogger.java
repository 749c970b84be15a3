package app.selfupdate;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Performance trace of feed loading: named points (with their time) and annotations, each also
 * written to Android's log under "FeedPerf". The latest value of each annotation is kept.
 */
public class FeedPerfLogger {

    private static final String TAG = "FeedPerf";
    private static final FeedPerfLogger INSTANCE = new FeedPerfLogger();

    private final Map<String, Object> annotations = new LinkedHashMap<>();
    private final Map<String, Long> points = new LinkedHashMap<>();

    public static FeedPerfLogger A03(Injector injector) {
        return INSTANCE;
    }

    public static FeedPerfLogger getInstance() {
        return INSTANCE;
    }

    /** The latest value annotated under the name, or null. */
    public synchronized Object getAnnotation(String name) {
        return annotations.get(name);
    }

    /** When the point was last marked (uptime in ms), or null. */
    public synchronized Long getPoint(String name) {
        return points.get(name);
    }

    private synchronized void annotate(String name, Object value) {
        annotations.put(name, value);
        Log.d(TAG, name + "=" + value);
    }

    private synchronized void point(String name, long uptimeMs) {
        points.put(name, uptimeMs);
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
        annotate(name, first + "," + second);
    }

    public void addPoint(String name) {
        point(name, SystemClock.uptimeMillis());
    }

    public void markPoint(String name) {
        point(name, SystemClock.uptimeMillis());
    }

    /** Marks the point at the given uptime (ms); the level does not change how it is kept. */
    public void markPointAt(String name, long uptimeMs, int level) {
        point(name, uptimeMs);
    }
}
