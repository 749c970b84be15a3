/*
 * Carries a FeedTimeoutConfig alongside the coordinator, which goes to
 * StoryCollectionWorkerRunnable. This class adds only that field and no behaviour.
 */
package app.selfupdate;

/** Starts a new fetch session with its timeout config. */
public final class NewSessionTask extends StoryCollectionWorkerRunnable {
    public final FeedTimeoutConfig config;

    public NewSessionTask(FeedDataLoaderCoordinatorImpl coordinator, FeedTimeoutConfig config) {
        super(coordinator);
        this.config = config;
    }
}
