/*
 * Starts the live feed at most once per loader setup, guarded by the loader's liveFeedPosted flag.
 */
package app.selfupdate;

/**
 * Posted when a feed loader first becomes idle: marks the live feed posted for this setup and
 * starts it, as at initialize.
 */
public final class LiveFeedRunnable implements Runnable {
    private final FeedDataLoaderStateListener listener;

    public LiveFeedRunnable(FeedDataLoaderStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A repeated post finds the flag already set and does nothing.
        if (listener.loader.liveFeedPosted) {
            return;
        }
        // The flag is set before starting, so a run that happens during initializeLiveFeed also
        // returns early.
        listener.loader.liveFeedPosted = true;
        FeedDataLoaderStateListener.initializeLiveFeed(listener);
    }
}
