package app.selfupdate;

/**
 * Lifecycle events; ON_ANY stands for a match on any event rather than a stage of its own.
 */
public enum LifecycleEvent {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_ANY,
    /** A React screen's fragment is created. */
    ON_FRAGMENT_CREATE
}
