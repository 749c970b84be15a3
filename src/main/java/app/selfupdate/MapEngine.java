/*
 * Shared drawing state; zoomLevel is volatile so other threads read its latest value.
 */
package app.selfupdate;

/** The state of a map's drawing: its current zoom level and the tracker of its first tile. */
public final class MapEngine {
    public volatile int zoomLevel;
    public MapMarkerTracker markerTracker;
}
