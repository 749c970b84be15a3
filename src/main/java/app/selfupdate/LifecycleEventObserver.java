/*
 * A single-method observer form where one callback receives every event, so the implementer
 * switches on the event itself.
 */
package app.selfupdate;

/**
 * An observer told of every lifecycle event with the owner it happened to.
 */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner owner, LifecycleEvent event);
}
