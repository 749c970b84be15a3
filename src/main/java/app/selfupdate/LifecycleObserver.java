package app.selfupdate;

/**
 * Marks a class that observes a lifecycle: through {@link LifecycleEventObserver}, through
 * {@link FullLifecycleListener}, or through methods annotated with the event they handle.
 */
public interface LifecycleObserver {
}
