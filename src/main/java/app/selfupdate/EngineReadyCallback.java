/*
 * Tells the product info sink that SLAM loading finished successfully for the controller's GL
 * config, then has the controller apply its mask effect, in that order.
 */
package app.selfupdate;

public final class EngineReadyCallback {
    public final AREngineController engine;

    public EngineReadyCallback(AREngineController controller) {
        this.engine = controller;
    }

    public final void notifyEngineReady() {
        AREngineController controller = this.engine;
        ((ProductInfoSink) ServiceLocator.getInstance(0, 41686, controller.dispatcher)).onSlamLoadFinished(controller.glConfig.A03, true);
        AREngineController.applyMaskEffect(this.engine);
    }
}
