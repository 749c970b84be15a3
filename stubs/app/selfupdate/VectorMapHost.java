package app.selfupdate;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;

import com.facebook.android.maps.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the map SDK's vector map: its style is part of it, so it is loaded as soon as a
 * listener asks. It draws the point features of a GeoJSON collection as markers on the map, each
 * with the icon named by its "icon" property, or by "selected_icon" for the selected feature; a
 * tap on one is told to the feature listeners, and a long press drags it as on any map.
 */
public final class VectorMapHost implements MarkerListener {
    public final MapEventSource map;
    public String selectedFeatureId;
    private final List<FeatureClickListener> clickListeners = new ArrayList<>();
    private final Map<Marker, Feature> shown = new LinkedHashMap<>();
    private Map<String, IconDescriptor> icons;

    public VectorMapHost(MapEventSource map) {
        this.map = map;
    }

    public void addListener(StyleListener listener) {
        listener.onStyleLoaded(this);
    }

    public void addListener(FeatureClickListener listener) {
        clickListeners.add(listener);
    }

    /** Shows the collection's point features in place of the ones shown before. */
    public void setFeatures(FeatureCollection features, Map<String, IconDescriptor> icons) {
        this.icons = icons;
        for (Marker marker : shown.keySet()) {
            map.removeOverlay(marker);
        }
        shown.clear();
        for (Feature feature : features.features()) {
            if (!(feature.geometry() instanceof Point)) {
                continue;
            }
            Point point = (Point) feature.geometry();
            PinMarkerOptions options = new PinMarkerOptions();
            options.position = new LatLng(point.latitude(), point.longitude());
            options.icon = iconOf(feature);
            Marker marker = new Marker(map, options);
            marker.listener = this;
            map.addOverlay(marker);
            shown.put(marker, feature);
        }
    }

    /** Selects the feature with the id: it and the one selected before change their icons. */
    public void select(String featureId) {
        selectedFeatureId = featureId;
        for (Map.Entry<Marker, Feature> entry : shown.entrySet()) {
            entry.getKey().setIcon(iconOf(entry.getValue()));
        }
    }

    private IconDescriptor iconOf(Feature feature) {
        boolean selected = selectedFeatureId != null && selectedFeatureId.equals(feature.getStringProperty("id"));
        String name = feature.getStringProperty(selected ? "selected_icon" : "icon");
        return name != null ? icons.get(name) : null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Feature feature = shown.get(marker);
        if (feature == null) {
            return map.onMarkerClick(marker);
        }
        for (FeatureClickListener listener : new ArrayList<>(clickListeners)) {
            listener.onFeatureClick(feature);
        }
        return true;
    }

    @Override
    public boolean onMarkerSelect(Marker marker) {
        return onMarkerClick(marker);
    }

    @Override
    public boolean onMarkerLongPress(Marker marker) {
        return map.onMarkerLongPress(marker);
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        map.onMarkerChanged(marker);
    }

    /** Hears that the map's style is loaded, so layers can be added. */
    public interface StyleListener {
        void onStyleLoaded(VectorMapHost host);
    }

    /** Hears taps on the features the map draws. */
    public interface FeatureClickListener {
        void onFeatureClick(Feature feature);
    }
}
