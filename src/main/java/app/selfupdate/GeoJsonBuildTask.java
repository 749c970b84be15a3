/*
 * Works in two steps. build turns each marker into a GeoJSON point carrying its id, name and both
 * icon names, and it touches nothing but its input. show stores the collection and a place-to-id
 * map on the controller, pushes them to the map host only when the layer manager exists and is not
 * disabled, and then marks pins ready on the perf logger. show is meant to receive the same
 * markers array that build received.
 */
package app.selfupdate;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a marker layer's markers into GeoJSON point features (off the main thread) with their id,
 * name and icon names, then shows them on the layer's vector map (on it) when its pin layer is on.
 */
public final class GeoJsonBuildTask {
    public final MarkerLayerController controller;

    public GeoJsonBuildTask(MarkerLayerController controller) {
        this.controller = controller;
    }

    /**
     * Every element must be a MapMarkerData or the cast throws ClassCastException. An empty array
     * yields an empty collection, and feature order follows the array.
     */
    public FeatureCollection build(Object[] markers) {
        List<Feature> features = new ArrayList<>();
        for (Object item : markers) {
            MapMarkerData marker = (MapMarkerData) item;
            // GeoJSON positions put longitude first, hence the argument order.
            Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.longitude, marker.latitude));
            feature.addStringProperty("id", marker.id);
            feature.addStringProperty("name", marker.name);
            // A marker with null icons throws NullPointerException here.
            feature.addStringProperty("icon", marker.icons.unselectedIconName);
            feature.addStringProperty("selected_icon", marker.icons.selectedIconName);
            features.add(feature);
        }
        return FeatureCollection.fromFeatures(features);
    }

    public void show(FeatureCollection features, Object[] markers) {
        // Stored before the enabled check, so the controller keeps the latest collection even
        // while nothing is drawn.
        controller.features = features;
        for (Object item : markers) {
            // Keyed by place, so markers sharing a place leave the id of the last one. Entries
            // from earlier calls stay in the map because it is never cleared here.
            controller.featureIds.put(((MapMarkerData) item).place, ((MapMarkerData) item).id);
        }
        if (controller.layerManager != null && !controller.layerManager.mDisabled) {
            // Resolves the selected place to its feature id; the result is null when that place
            // has no entry.
            controller.mapHost.selectedFeatureId = controller.featureIds.get(controller.selectedId);
            controller.mapHost.setFeatures(features, controller.mapPresenter.icons);
        }
        // Set whatever the layer state, so the completion check always sees the pins step done.
        controller.perfLogger.pinsReady = true;
        MapMarkerTracker.checkCompletion(controller.perfLogger);
    }
}
