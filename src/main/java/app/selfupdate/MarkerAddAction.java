package app.selfupdate;

import com.facebook.android.maps.model.LatLng;

/**
 * Map action that adds a marker.
 */
public final class MarkerAddAction implements MapAction {
    public final IconDescriptor icon;

    public final LatLng         position;

    /**
     * Construct a new MarkerAddAction
     * 
     * @param icon the marker icon
     * @param position the marker position
     */
    public MarkerAddAction(final IconDescriptor icon, final LatLng position) {
        this.icon = icon;
        this.position = position;
    }

    /**
     * Adds a marker with the icon at the position to the map
     *
     * @param map the target map
     */
    @Override
    public final void addTo(final MapEventSource map) {
        map.prepare();

        final PinMarkerOptions options = new PinMarkerOptions();

        options.icon = icon;
        // Anchor at the horizontal center and 93% down the icon, so the position sits near the
        // bitmap's bottom.
        options.normalizedAnchor[0] = 0.5f;
        options.normalizedAnchor[1] = 0.93f;
        options.position = position;

        Marker marker;

        marker = new Marker(map, options);
        map.addOverlay(marker);

        // The map becomes the listener for the new marker's events.
        marker.listener = map;
    }
}
