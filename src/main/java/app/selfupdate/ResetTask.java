/*
 * Adds nothing to its base runnable; the coordinator is passed straight to it.
 */
package app.selfupdate;

/** Stops the running fetch of the collection. */
public final class ResetTask extends StoryCollectionWorkerRunnable {

    public ResetTask(FeedDataLoaderCoordinatorImpl coordinator) {
        super(coordinator);
    }
}
