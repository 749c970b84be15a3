/*
 * Logs map events and draw timings under the FbMaps tags through one instance. An event is a map
 * turned into JSON text. The two Timing counters are static, so every map adds to the same totals,
 * and logTimings for any map drains what all maps recorded since the last drain. Drawing code
 * calls record on a counter, and logTimings reads and zeroes both counters and logs them as one
 * event.
 */
package app.selfupdate;

import android.util.Log;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map's log: events with their fields go to the system log under the "FbMaps" tag, and the
 * timings of marker drawing are summed until a map is destroyed and then logged.
 */
public final class PerfStats {
    public static final String TAG = "FbMaps";
    public static final PerfStats INSTANCE = new PerfStats();
    public static final Timing infoDraw = new Timing("info_window_draw");
    public static final Timing drawTotal = new Timing("marker_draw");
    public static final String TAG_IMAGE = "FbMaps.image";
    public static final String TAG_CACHE = "FbMaps.cache";
    /** The map's background work queue. */
    public static final CustomThreadsImplementation instance = new CustomThreadsImplementation();
    /** The map library's set-up; nothing in the app sets it up. */
    public static volatile MapConfig config;

    private PerfStats() {
    }

    /** Logs one event as a JSON object of its fields. */
    public void log(Map metadata) {
        Log.i(TAG, new JSONObject(metadata).toString());
    }

    /** Logs the summed timings under the map's tag and starts them again from zero. */
    public void logTimings(String mapTag) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("event", "map_draw_timings");
        event.put("map_tag", mapTag);
        // Each counter adds two keys, e.g. marker_draw_count and marker_draw_total_us, and is
        // reset to zero as it is read.
        infoDraw.drainInto(event);
        drawTotal.drainInto(event);
        log(event);
    }

    /** Logs a failure of the map's work under the tag. */
    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** A count of timed runs and their total duration. */
    public static final class Timing {
        private final String name;
        private long count;
        private long totalNanos;

        Timing(String name) {
            this.name = name;
        }

        /**
         * Synchronized with drainInto, so a run recorded during a drain lands wholly before or
         * after the reset and is never lost between the read and the zeroing.
         */
        public synchronized void record(long nanos) {
            count++;
            totalNanos += nanos;
        }

        synchronized void drainInto(Map<String, Object> event) {
            event.put(name + "_count", count);
            // Integer division truncates: 3 runs totalling 6,001,500 ns are logged as 6001 us.
            event.put(name + "_total_us", totalNanos / 1000);
            count = 0;
            totalNanos = 0;
        }
    }
}
