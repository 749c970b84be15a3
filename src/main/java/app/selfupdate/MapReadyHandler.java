/*
 * Runs when a vector map's style has loaded. It configures the controller's pin layer settings,
 * rebuilds the layer manager from those settings, and sends any built features to the host with
 * the delegate's icons.
 */
package app.selfupdate;

/**
 * Adds a marker layer's pins to a vector map once its style is loaded: the layer is set up to
 * fetch through GraphQL, and the pins already built are shown again with the map's icons.
 */
public final class MapReadyHandler implements VectorMapHost.StyleListener {
    public final MarkerLayerController controller;
    public final MapDelegate mapDelegate;

    public MapReadyHandler(MarkerLayerController controller, MapDelegate mapDelegate) {
        this.controller = controller;
        this.mapDelegate = mapDelegate;
    }

    @Override
    public void onStyleLoaded(VectorMapHost host) {
        // Configuring comes before building, so build sees whatever configure set on the settings.
        controller.configLoader.configure(controller.config.settings);
        controller.layerManager = controller.config.settings.build();
        // Skipped when no features have been built yet or the new layer manager is disabled.
        if (controller.features != null && !controller.layerManager.mDisabled) {
            host.setFeatures(controller.features, mapDelegate.icons);
        }
    }
}
