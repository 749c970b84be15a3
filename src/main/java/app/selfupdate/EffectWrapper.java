/*
 * Wraps a single effect model in a holder with one final field.
 */
package app.selfupdate;

public final class EffectWrapper {
    public final EffectModel effectModel;

    public EffectWrapper(EffectModel effectModel) {
        this.effectModel = effectModel;
    }
}
