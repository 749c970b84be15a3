/*
 * Times how a map's markers load and logs each timing through PerfStats. markerStart and markerEnd
 * pair up by marker id to time one step. checkCompletion logs the time since construction once,
 * when both iconsReady and pinsReady are set. All timings use elapsedRealtime, so changes to the
 * wall clock don't skew durations, and every method locks on the tracker so several threads can
 * report.
 */
package app.selfupdate;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times how a map's markers come up: each marked step (markerStart to markerEnd) and, once both
 * the icons and the pins are ready, the time from the map's start. Each is logged as a map event
 * under the map's tag; the completion once per map.
 */
public final class MapMarkerTracker {
    public final String mapTag;
    /** The map session's funnel and id, told when the first tile is loaded; nothing in the app sets them. */
    public MapFunnel funnel;
    public String sessionId;
    public boolean iconsReady;
    public boolean pinsReady;
    /**
     * Set once the completion event is logged, so later checks log nothing.
     */
    private boolean completed;
    /**
     * Construction time is where the completion duration starts.
     */
    private final long startMs = SystemClock.elapsedRealtime();
    /**
     * Start times by marker id; a second start before the end overwrites the first, and an end
     * removes the entry.
     */
    private final Map<Integer, Long> started = new HashMap<>();

    public MapMarkerTracker(String mapTag) {
        this.mapTag = mapTag;
    }

    public synchronized void markerStart(int marker) {
        started.put(marker, SystemClock.elapsedRealtime());
    }

    public synchronized void markerEnd(int marker) {
        Long start = started.remove(marker);
        // An end with no matching start logs nothing.
        if (start != null) {
            log("map_marker_step", marker, SystemClock.elapsedRealtime() - start);
        }
    }

    /** Logs the markers as ready once both icons and pins are. */
    public static void checkCompletion(MapMarkerTracker tracker) {
        synchronized (tracker) {
            if (tracker.iconsReady && tracker.pinsReady && !tracker.completed) {
                tracker.completed = true;
                // Marker 0 keeps the marker key out of the logged event.
                tracker.log("map_markers_ready", 0, SystemClock.elapsedRealtime() - tracker.startMs);
            }
        }
    }

    private void log(String event, int marker, long durationMs) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("event", event);
        data.put("map_tag", mapTag);
        // Zero stands for no marker, so steps timed under id 0 are logged without a marker value.
        if (marker != 0) {
            data.put("marker", marker);
        }
        data.put("duration_ms", durationMs);
        PerfStats.INSTANCE.log(data);
    }
}
