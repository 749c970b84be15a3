/*
 * Wraps a map's event source so listeners can move the camera, set padding and add markers that
 * can later be matched back to their keys. addMarker records each marker with its PinKey so
 * MapClickListener can find the key of a tapped marker, and clearMarkers empties both the map and
 * that record. MapReadyHandler reads the icons registered here when it hands features to the
 * vector map host.
 */
package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

/**
 * What a map view hands its listener once its map is ready: camera moves, padding, named icons
 * and markers on the map (eventSource), and for a vector map its host (mapHost), which draws the
 * pins from GeoJSON with the icons registered here.
 */
public final class MapDelegate {
    public final MapEventSource eventSource;
    public final VectorMapHost mapHost;
    /**
     * Maps names to icons; registering a name again replaces the earlier icon.
     */
    public final Map<String, IconDescriptor> icons = new HashMap<>();
    /**
     * Maps each marker to the key addMarker returned for it; keyOf reads this map and clearMarkers
     * empties it.
     */
    private final Map<Marker, PinKey> keys = new HashMap<>();

    public MapDelegate(MapEventSource eventSource, VectorMapHost mapHost) {
        this.eventSource = eventSource;
        this.mapHost = mapHost;
    }

    /** Whether the map pans under the finger. */
    public void setInteractive(boolean interactive) {
        eventSource.options.scrollEnabled = interactive;
    }

    public void registerIcon(String name, IconDescriptor icon) {
        icons.put(name, icon);
    }

    /** Keeps the given pixels free on each side when the camera fits a box or centres. */
    public void setPadding(int left, int top, int right, int bottom) {
        eventSource.view.setPadding(left, top, right, bottom);
    }

    public void moveCamera(MapMarkerOptions update) {
        // Applies the move at once, unlike animateCamera.
        update.applyTo(eventSource);
    }

    /** Moves the camera once the duration has passed, then runs done if given. */
    public void animateCamera(MapMarkerOptions update, int durationMs, Runnable done) {
        // The move is not animated: it happens all at once after the delay has passed, and done
        // runs right after it.
        eventSource.view.postDelayed(() -> {
            update.applyTo(eventSource);
            if (done != null) {
                done.run();
            }
        }, durationMs);
    }

    public Projection getProjection() {
        return eventSource.projection;
    }

    /** Adds a marker, the map hearing its taps and drags; the key stands for it. */
    public PinKey addMarker(PinMarkerOptions options) {
        // The event source is made the marker's listener before the marker is added, so it hears
        // the marker's taps and drags.
        Marker marker = new Marker(eventSource, options);
        marker.listener = eventSource;
        eventSource.addOverlay(marker);
        PinKey key = new PinKey(marker);
        // Each call makes a new key, so adding the same options twice gives two markers and two
        // keys.
        keys.put(marker, key);
        return key;
    }

    /** The key addMarker gave for the marker, if it did. */
    public PinKey keyOf(Marker marker) {
        return keys.get(marker);
    }

    public void clearMarkers() {
        // The keys are cleared as well, so keyOf returns null for the markers removed here.
        eventSource.removeMarkers();
        keys.clear();
    }
}
