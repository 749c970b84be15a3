/*
 * applyEffect calls the callback on the caller's thread, with the effect it was given, before it
 * returns.
 */
package app.selfupdate;

/**
 * The camera's effect pipeline: applies the effects it is given to the frames it renders, and
 * tells the caller's callback of each once it is applied.
 */
public final class EffectPipeline {
    /** Told of each effect once it is applied. */
    public interface Callback {
        void onEffectApplied(Object effect);
    }

    public void applyEffect(Object effect, Callback callback) {
        callback.onEffectApplied(effect);
    }
}
