/*
 * Keys and values are untyped, so readers cast what they get back.
 */
package app.selfupdate;

import java.util.HashMap;

/**
 * Map of keys to values used for pins, listeners and per-surface state. A map view hands it the
 * updater that resolves overlapping layers; no layer overlaps are resolved here, so it is not kept.
 */
public class PinMap extends HashMap<Object, Object> {
    public void setLayerOverlapUpdater(Object updater) {
    }
}
