package app.selfupdate;

/**
 * Map action that restores an overlay from a holder.
 */
public final class MarkerRestoreAction implements MapAction {
    public final MapViewStateSaver holder;

    /**
     * Construct a new MarkerRestoreAction
     * 
     * @param holder the holder of the overlay
     */
    public MarkerRestoreAction(final MapViewStateSaver holder) {
        this.holder = holder;
    }

    /**
     * Restores the holder's overlay, adds it to the map and makes it visible
     *
     * @param map the target map
     */
    @Override
    public final void addTo(final MapEventSource map) {
        // The restored overlay is stored back in the holder before it is added.
        holder.overlay = holder.restore(map);

        final Overlay overlay = holder.overlay;

        map.addOverlay(overlay);

        // Made visible only after it is on the map.
        overlay.setVisible(true);
    }
}
