/*
 * Replaces a map's markers and moves its camera in one step. As a MapView.Update it hands itself
 * to the view's runAction, and as a MapAction its addTo does the map work.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

import java.util.List;

/**
 * Markers, centre and bounds to show on a map: the markers shown before are replaced by one
 * default pin at each position, the camera fits the bounds and then centres on the centre (either
 * may be null; a fit that waits for the map's size is followed by the centring).
 */
public final class MapDataUpdate implements MapView.Update, MapAction {
    /**
     * The zoom used when only a centre is given.
     */
    private static final float CENTER_ZOOM = 13f;

    public final List markers;
    public final LatLng center;
    public final LatLngBounds bounds;

    public MapDataUpdate(List markers, LatLng center, LatLngBounds bounds) {
        this.markers = markers;
        this.center = center;
        this.bounds = bounds;
    }

    @Override
    public void applyTo(MapView mapView) {
        mapView.runAction(this);
    }

    @Override
    public void addTo(MapEventSource map) {
        // Because the map is cleared first, null or empty markers leave it with no markers at all.
        map.removeMarkers();
        if (markers != null) {
            for (Object position : markers) {
                // Each entry must be a LatLng; any other entry throws ClassCastException partway
                // through, after the earlier pins have been added.
                new MarkerAddAction(IconFactory.defaultIcon(), (LatLng) position).addTo(map);
            }
        }
        if (bounds != null) {
            // A padding of 0 fits the box edge to edge; a centre given as well is applied after
            // the fit and keeps the fit's zoom.
            map.moveCamera(bounds, 0);
            if (center != null) {
                map.centerAfterFit(center);
            }
        } else if (center != null) {
            // Without bounds, the camera goes to the centre at zoom 13.
            map.moveCamera(center, CENTER_ZOOM);
        }
    }
}
