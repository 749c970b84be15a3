package app.selfupdate;

/**
 * Something with a lifecycle whose events are handed to lifecycle observers.
 */
public interface LifecycleOwner {
}
