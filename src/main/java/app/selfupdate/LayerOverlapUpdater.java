/*
 * Only keeps a layer manager and a camera flag, both fixed at construction; it has no methods of
 * its own.
 */
package app.selfupdate;

import com.facebook.maps.pins.LayerManager;

/** Hides the pins of a map's layers where they overlap, moving the camera to show them when asked. */
public final class LayerOverlapUpdater {
    public final LayerManager layerManager;
    public final boolean animateCamera;

    public LayerOverlapUpdater(LayerManager layerManager, boolean animateCamera) {
        this.layerManager = layerManager;
        this.animateCamera = animateCamera;
    }
}
