/*
 * Forwards every tapped vector-map feature to the marker layer's selection listener, without
 * filtering.
 */
package app.selfupdate;

import com.mapbox.geojson.Feature;

/** Tells a marker layer's selection listener of the vector map's features tapped. */
public final class MapStateListener implements VectorMapHost.FeatureClickListener {
    public final MarkerLayerController controller;

    public MapStateListener(MarkerLayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onFeatureClick(Feature feature) {
        // The config's selection listener must be set before any feature is tapped.
        controller.config.selectionListener.onFeatureClicked(feature);
    }
}
