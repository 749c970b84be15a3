package app.selfupdate;

import java.util.HashMap;

/**
 * Map of keys to values used for pins, listeners and per-surface state; a map view's pin map also
 * keeps the updater that resolves overlapping layers.
 */
public class PinMap extends HashMap<Object, Object> {
    public Object layerOverlapUpdater;

    public void setLayerOverlapUpdater(Object updater) {
        this.layerOverlapUpdater = updater;
    }
}
