/*
 * The two calls a 360 photo loader answers: start loading, or cancel everything pending.
 */
package app.selfupdate;

/**
 * Starts and cancels the loading of a 360 photo's pixels.
 */
public interface LoadCallbacks {
    void onLoad();

    void cancelAll();
}
