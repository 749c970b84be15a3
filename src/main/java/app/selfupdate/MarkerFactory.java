/*
 * Makes RenderMarkers and keeps the latest one per id under the factory's lock; getMarker can also
 * find a marker by its instance id.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates the render markers and keeps the current one per marker id.
 */
public class MarkerFactory {

    /**
     * Keyed by long, widened from the int id, so getMarker's long argument matches the keys
     * directly.
     */
    private final Map<Long, RenderMarker> markers = new HashMap<>();

    /** A new marker for the id; it replaces the one kept before. */
    public synchronized RenderMarker createMarker(int markerId) {
        RenderMarker marker = new RenderMarker(markerId);
        // Replacing the entry only drops the old marker from lookup; callers that still hold it
        // keep their reference.
        markers.put((long) markerId, marker);
        return marker;
    }

    /** The current marker of the id, or the marker whose started instance has the id; else null. */
    public synchronized RenderMarker getMarker(long markerId) {
        RenderMarker marker = markers.get(markerId);
        if (marker != null) {
            return marker;
        }
        // The fallback scans every marker, so an id that is both a key and another marker's
        // instance id returns the keyed marker first.
        for (RenderMarker started : markers.values()) {
            if (started.getInstanceId() == markerId) {
                return started;
            }
        }
        return null;
    }

    public synchronized RenderMarker findMarker(int markerId) {
        // Looks up by marker id only, without getMarker's instance-id fallback.
        return markers.get((long) markerId);
    }
}
