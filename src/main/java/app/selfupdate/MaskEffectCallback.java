/*
 * Receives load progress as a double, then either the effect as a plain object or a failure
 * without a cause.
 */
package app.selfupdate;

/**
 * Told how the load of a mask effect goes: its progress, then the effect loaded or the failure.
 */
public interface MaskEffectCallback {
    void onEffectLoaded(Object effect);

    void onProgressUpdated(double progress);

    void onEffectFailed();
}
