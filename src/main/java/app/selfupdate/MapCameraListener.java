/*
 * A callback a map view fires once its map exists, handing over the delegate.
 */
package app.selfupdate;

/** Hears that a map view's map is ready, with the delegate to move its camera and add markers. */
public interface MapCameraListener {
    void onMapReady(MapDelegate mapDelegate);
}
