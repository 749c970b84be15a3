/*
 * An immutable snapshot of everything a map view shows. As a MapView.Update it hands itself to the
 * view's runAction. As a MapAction, its addTo only moves the camera and adds overlays; the other
 * fields are carried for the code that reads them.
 */
package app.selfupdate;

import com.facebook.android.maps.model.LatLng;
import com.facebook.inject.APAProvider;
import com.facebook.maps.delegate.MapOptions;
import com.facebook.maps.pins.LayerManager;

import java.util.List;

/**
 * Everything a map view shows: its options, camera, pin sources and layers, overlays, style,
 * listener and padding. Shown, it puts the camera on its position at its zoom and adds its
 * overlays to the map.
 */
public final class MapModel implements MapView.Update, MapAction {
    public final MapOptions mapOptions;
    /**
     * When null, addTo leaves the camera where it is.
     */
    public final CameraPosition cameraPosition;
    public final boolean hasPinSources;
    /**
     * A raw list of pin sources; hasPinSources is passed in separately and is not derived from
     * this list here.
     */
    public final List sources;
    public final AndroidComponentContext context;
    public final LayerManager layerManager;
    public final MapView mapView;
    public final String mapId;
    public final MapListener mapListener;
    /**
     * A raw list; addTo skips every entry that is not an Overlay.
     */
    public final List overlays;
    public final MapStyle mapStyle;
    public final APAProvider modelProvider;
    public final float bearing;
    public final float tilt;
    /**
     * The padding values are stored but not applied by addTo.
     */
    public final float paddingTop;
    public final float paddingRight;
    public final float paddingLeft;
    public final float paddingBottom;
    /**
     * The zoom the camera goes to with cameraPosition; addTo does not apply bearing, tilt or
     * maxZoom.
     */
    public final float zoomLevel;
    public final float maxZoom;

    /**
     * Stores every argument as given, so the lists are shared with the caller, not copied.
     */
    public MapModel(MapOptions mapOptions, CameraPosition cameraPosition, boolean hasPinSources, List sources,
            AndroidComponentContext context, LayerManager layerManager, MapView mapView, String mapId, MapListener mapListener,
            List overlays, MapStyle mapStyle, APAProvider modelProvider, float bearing, float tilt, float paddingTop,
            float paddingRight, float paddingLeft, float paddingBottom, float zoomLevel, float maxZoom) {
        this.mapOptions = mapOptions;
        this.cameraPosition = cameraPosition;
        this.hasPinSources = hasPinSources;
        this.sources = sources;
        this.context = context;
        this.layerManager = layerManager;
        this.mapView = mapView;
        this.mapId = mapId;
        this.mapListener = mapListener;
        this.overlays = overlays;
        this.mapStyle = mapStyle;
        this.modelProvider = modelProvider;
        this.bearing = bearing;
        this.tilt = tilt;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingLeft = paddingLeft;
        this.paddingBottom = paddingBottom;
        this.zoomLevel = zoomLevel;
        this.maxZoom = maxZoom;
    }

    @Override
    public void applyTo(MapView mapView) {
        mapView.runAction(this);
    }

    @Override
    public void addTo(MapEventSource map) {
        if (cameraPosition != null) {
            // Only the position's latitude and longitude are used, and the zoom comes from
            // zoomLevel: latitude 1, longitude 2 and zoomLevel 12 put the camera at (1, 2) at zoom
            // 12.
            map.moveCamera(new LatLng(cameraPosition.latitude, cameraPosition.longitude), zoomLevel);
        }
        if (overlays != null) {
            for (Object overlay : overlays) {
                // Entries of other types are skipped silently, so a mixed list adds only its
                // overlays.
                if (overlay instanceof Overlay) {
                    map.addOverlay((Overlay) overlay);
                }
            }
        }
    }
}
