/*
 * An enum of loader states, from INITIAL through the prefetch, preload, head and tail phases to
 * IDLE and DESTROYED.
 */
package app.selfupdate;

/** States of the story loader's state machine (and of a feed screen's lifecycle). */
public enum LoaderState {
    INITIAL,
    INITIALIZED,
    PREFETCHING,
    PREFETCHING_COMPLETED,
    PRELOADING,
    PRELOADING_COMPLETED,
    HEAD_LOADING,
    TAIL_LOADING,
    IDLE,
    DESTROYED
}
