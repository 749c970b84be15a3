/*
 * Called when the app goes to the background and when it comes back to the foreground.
 */
package common;

/**
 * Told when the app goes to the background and comes back to the foreground.
 */
public interface LifecycleCallback {
    void onBackground();

    void onForeground();
}
