/*
 * Factory for camera moves, each a MapMarkerOptions tagged with its kind: FIT_BOUNDS fits bounds
 * with padding, and CENTER_ZOOM centers on a target at a zoom.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

/** Makes camera moves. */
public final class CameraUpdates {
    private CameraUpdates() {
    }

    public static MapMarkerOptions newLatLngBounds(LatLngBounds bounds, int padding) {
        MapMarkerOptions update = new MapMarkerOptions(MapMarkerOptions.FIT_BOUNDS);
        update.bounds = bounds;
        // Only this kind's fields are set, and target and zoom keep their defaults.
        update.padding = padding;
        return update;
    }

    public static MapMarkerOptions newLatLngZoom(LatLng target, float zoom) {
        MapMarkerOptions update = new MapMarkerOptions(MapMarkerOptions.CENTER_ZOOM);
        update.target = target;
        update.zoom = zoom;
        return update;
    }
}
