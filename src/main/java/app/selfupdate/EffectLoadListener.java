/*
 * Two callbacks: a state change naming the effect with its loading flag, and a failure that
 * carries no effect or reason.
 */
package app.selfupdate;

/**
 * Told by the camera's effect controller when its effect starts or stops loading, and when it
 * failed to load.
 */
public interface EffectLoadListener {
    void onLoadStateChanged(AREngineMaskEffect effect, boolean loading);

    void onLoadFailed();
}
