/*
 * The choice between the app's default zoom handling and the map engine's own.
 */
package app.selfupdate;

/** How a map picks its zoom: the default policy or the map engine's own. */
public enum MapZoomPolicy {
    DEFAULT,
    MAPBOX
}
