/*
 * Holds the feed data loader that the live feed's session is attached to; the reference is final
 * and set once at construction.
 */
package app.selfupdate;

/**
 * The live feed's hold on a loader's session: set on each new session and taken off at teardown,
 * so work still running after it reaches no torn-down loader.
 */
public final class LiveFeedListener {
    public final StateMachineFeedDataLoader loader;

    public LiveFeedListener(StateMachineFeedDataLoader loader) {
        this.loader = loader;
    }
}
