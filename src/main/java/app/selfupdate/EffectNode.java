package app.selfupdate;

/**
 * An effect that holds other effects and draws them as its children.
 */
public interface EffectNode {
}
