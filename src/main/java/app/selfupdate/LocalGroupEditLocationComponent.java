/*
 * Shows a small map with all interaction turned off, whose markers, center and bounds come from
 * props. createView makes the MapView directly, mount sets its options and initializes it,
 * bindMapData pushes the props into it, and unmount destroys it. Equality depends on the id or on
 * bounds, center and markers.
 */
package app.selfupdate;

import android.content.Context;

import com.facebook.android.maps.model.LatLng;
import com.facebook.android.maps.model.LatLngBounds;
import com.facebook.litho.annotations.Comparable;
import com.facebook.maps.delegate.MapOptions;

import java.util.List;

public final class LocalGroupEditLocationComponent
extends Component {
    /**
     * Corner of a fixed box set once in the static block; this southwest corner is lower in both
     * latitude and longitude than the northeast corner.
     */
    public static final LatLng southWestBound;
    @Comparable(type=13)
    public LatLng center;
    @Comparable(type=5)
    public List markers;
    @Comparable(type=13)
    public LatLngBounds bounds;
    public static final LatLng northEastBound;

    static {
        northEastBound = new LatLng(48.0, -62.0);
        southWestBound = new LatLng(25.0, -125.0);
    }

    public LocalGroupEditLocationComponent() {
        super("LocalGroupEditLocationMapComponent");
    }

    public final Integer getType() {
        return ComponentTypes.VIEW;
    }

    public final Object createView(Context context) {
        return new MapView(context);
    }

    public final void bindMapData(AndroidComponentContext androidComponentContext, Object object) {
        MapView mapView = (MapView)object;
        // Each call builds a new update from the current props; null markers, center or bounds are
        // passed through unchanged.
        mapView.update(new MapDataUpdate(this.markers, this.center, this.bounds));
    }

    public final void mount(AndroidComponentContext androidComponentContext, Object object) {
        MapView mapView = (MapView)object;
        // A fresh MapOptions is built on every mount, with zoom controls, compass, rotation and
        // scrolling off, and assigned before initialize so the view starts with these settings.
        MapOptions mapOptions = new MapOptions();
        mapOptions.zoomControlsEnabled = false;
        mapOptions.compassEnabled = false;
        mapOptions.rotateEnabled = false;
        mapOptions.scrollEnabled = false;
        mapOptions.zoomPolicy = MapZoomPolicy.DEFAULT;
        mapOptions.tag = "local_group_edit_location";
        mapView.mapOptions = mapOptions;
        mapView.initialize(null);
    }

    /**
     * Destroys the map rather than only detaching children, unlike DynamicMapComponent, whose
     * unmount keeps its MapView for reuse.
     */
    public final void unmount(AndroidComponentContext androidComponentContext, Object object) {
        ((MapView)object).destroy();
    }

    public final boolean isEqual(Object object) {
        return this.isSameComponent((Component)object);
    }

    @Override
    public final boolean isSameComponent(Component component) {
        if (this == component) {
            return true;
        }
        if (component != null && this.getClass() == component.getClass()) {
            LocalGroupEditLocationComponent other = (LocalGroupEditLocationComponent)component;
            // A matching id makes the two equal without comparing bounds, center or markers.
            if (super.id == other.id) {
                return true;
            }
            if (this.bounds != null) {
                if (!this.bounds.equals(other.bounds)) return false;
            } else if (other.bounds != null) {
                return false;
            }
            if (this.center != null) {
                if (!this.center.equals(other.center)) return false;
            } else if (other.center != null) {
                return false;
            }
            if (this.markers != null) {
                if (!this.markers.equals(other.markers)) return false;
            } else if (other.markers != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int getLayoutType() {
        return 3;
    }

    public final boolean canBeMemoized() {
        return false;
    }
}
