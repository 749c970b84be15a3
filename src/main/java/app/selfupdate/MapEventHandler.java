/*
 * Turns a pin tap into a selection in the marker layer by looking up the pin's key in the
 * controller's bi-map.
 */
package app.selfupdate;

/** Selects the place of a tapped pin in its marker layer. */
public final class MapEventHandler {
    public final MarkerLayerController controller;

    public MapEventHandler(MarkerLayerController controller) {
        this.controller = controller;
    }

    /** Whether the pin is one of the layer's (and so now selected). */
    public boolean onPinClicked(PinKey key) {
        // A key that is not in the layer's map gives null, and the tap is reported as unhandled.
        Object place = controller.markerBiMap.get(key);
        if (place == null) {
            return false;
        }
        controller.selectMarker(place);
        return true;
    }
}
