/*
 * A plain mutable holder; both fields stay null until someone assigns them.
 */
package app.selfupdate;

/** How a marker layer is set up: who hears its selections, and its pin layer settings. */
public final class MapLayerConfig {
    public MarkerSelectionListener selectionListener;
    public PinCallbackFactory settings;
}
