package app.selfupdate;

/**
 * The model of one camera effect, as held by an EffectWrapper.
 */
public interface EffectModel {
}
