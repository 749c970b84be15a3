/*
 * Turns marker taps on a map into pin clicks for a MapEventHandler, using the delegate's marker
 * keys.
 */
package app.selfupdate;

/** Hears marker taps on a map and hands those of the delegate's markers to the event handler. */
public final class MapClickListener {
    public final MapDelegate mapDelegate;
    public final MapEventHandler handler;

    public MapClickListener(MapDelegate mapDelegate, MapEventHandler handler) {
        this.mapDelegate = mapDelegate;
        this.handler = handler;
    }

    /** Whether the tap was handled. */
    public boolean onMarkerClick(Marker marker) {
        // A marker that was not added through this delegate's addMarker has no key, so the result
        // is false and the tap counts as unhandled.
        PinKey key = mapDelegate.keyOf(marker);
        return key != null && handler.onPinClicked(key);
    }
}
