/*
 * Keeps the last applied effect by giving the pipeline a callback that writes currentEffect; the
 * field is volatile so other threads read the latest effect, and the pipeline stays private behind
 * the static getter.
 */
package app.selfupdate;

/**
 * The camera's effect controller (service 17494): effects are applied through its pipeline, which
 * tells the controller's callback; the controller keeps the effect applied last.
 */
public final class EffectController {
    private final EffectPipeline pipeline = new EffectPipeline();
    public final EffectPipeline.Callback effectCallback = effect -> this.currentEffect = effect;
    public volatile Object currentEffect;

    public static EffectPipeline getPipeline(EffectController controller) {
        return controller.pipeline;
    }
}
