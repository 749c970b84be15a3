/*
 * On every attach it makes sure the map and its delegate exist, then hands the delegate to the
 * parent if the parent is a MapCameraListener.
 */
package app.selfupdate;

import android.content.Context;
import android.util.Log;

import com.facebook.maps.delegate.MapOptions;

/**
 * The map view of a screen that holds it: its map is made when it is first attached, and the
 * holder, when it hears maps (a MapCameraListener), gets the map's delegate on each attach. A
 * Mapbox map gets a vector host that draws pins from GeoJSON. The marker tracker times its markers.
 */
public class PlaceMapView extends MapViewStateSaver {
    /**
     * Read once when the class loads, so later changes to the log level do not affect this view.
     */
    public static final boolean DEBUG_LOGGING = Log.isLoggable(PerfStats.TAG, Log.DEBUG);

    public final MapMarkerTracker markerTracker;
    private MapDelegate delegate;

    public PlaceMapView(Context context, MapOptions mapOptions) {
        super(context, mapOptions);
        this.markerTracker = new MapMarkerTracker(mapOptions.getTag());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // target is null only while no map exists, so only the first attach makes the map and its
        // delegate; later attaches reuse both.
        if (target == null) {
            createMap(null);
            delegate = new MapDelegate(target, mapOptions.getZoomPolicy() == MapZoomPolicy.MAPBOX ? new VectorMapHost(target) : null);
        }
        if (DEBUG_LOGGING) {
            Log.d(PerfStats.TAG, "map ready: " + mapOptions.getTag());
        }
        // The parent is told on every attach, not just the first.
        if (getParent() instanceof MapCameraListener) {
            ((MapCameraListener) getParent()).onMapReady(delegate);
        }
    }
}
