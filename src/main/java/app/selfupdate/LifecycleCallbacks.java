/*
 * One callback per marked event: the implementer gets the event together with the text and the
 * count recorded with it.
 */
package app.selfupdate;

/**
 * Told of each lifecycle event as it is marked, with the text and number marked with it.
 */
public interface LifecycleCallbacks {
    void onLifecycleEvent(LifecycleEvent event, String bundleUrl, int changeCount);
}
