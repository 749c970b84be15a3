package app.selfupdate;

/**
 * Handle to a Marker on the map.
 */
public final class PinKey {
    public final Marker marker;

    /**
     * Creates a new Key object.
     * 
     * @param marker the referenced Marker
     */
    public PinKey(final Marker marker) {
        this.marker = marker;
    }

    /**
     * Sets the priority of the referenced Marker and re-adds it to the map
     * 
     * @param priority the new priority
     */
    public final void setPriority(final int priority) {
        // The marker is removed before its priority changes and re-added afterwards, so the map
        // stores it under the new priority.
        final Marker marker = this.marker;

        if (marker == null) {
            throw new UnsupportedOperationException();
        }

        marker.map.removeOverlay(marker);

        marker.priority = priority;
        marker.map.addOverlay(marker);
    }
}
