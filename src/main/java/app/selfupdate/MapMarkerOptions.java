/*
 * Describes one camera move by its kind and applies it to a map's event source; callers set only
 * the fields their kind reads.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;

/**
 * A camera move: to fit a box with padding pixels free (FIT_BOUNDS), to a centre keeping the zoom
 * (CENTER) or to a centre at a zoom (CENTER_ZOOM).
 */
public final class MapMarkerOptions {
    public static final int FIT_BOUNDS = 0;
    public static final int CENTER = 1;
    public static final int CENTER_ZOOM = 2;

    public final int kind;
    public LatLng target;
    public float zoom;
    public LatLngBounds bounds;
    public int padding;

    public MapMarkerOptions(int kind) {
        this.kind = kind;
    }

    /** Moves the map's camera. */
    public void applyTo(MapEventSource map) {
        // FIT_BOUNDS reads only bounds and padding, and ignores target and zoom.
        if (kind == FIT_BOUNDS) {
            map.moveCamera(bounds, padding);
        } else {
            // CENTER reads the projection's current zoom, so only the target changes, while
            // CENTER_ZOOM uses zoom; any kind other than FIT_BOUNDS takes this branch.
            map.moveCamera(target, kind == CENTER_ZOOM ? zoom : map.projection.zoom);
        }
    }
}
