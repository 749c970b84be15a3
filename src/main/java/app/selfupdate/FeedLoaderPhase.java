/*
 * Phases of the feed loader, from setup through loading to idle.
 */
package app.selfupdate;

public enum FeedLoaderPhase {
    INITIAL,
    INITIALIZED,
    HEAD_LOADING,
    TAIL_LOADING,
    FILLING_UI,
    IDLE;
}
