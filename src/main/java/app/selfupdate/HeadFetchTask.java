/*
 * Hands the coordinator to StoryCollectionWorkerRunnable and records the fetchHead flag as given;
 * it declares no run logic of its own.
 */
package app.selfupdate;

/** The end of a head fetch; when fetchHead is set the page after the fresh stories is fetched too. */
public final class HeadFetchTask extends StoryCollectionWorkerRunnable {
    public final boolean fetchHead;

    public HeadFetchTask(FeedDataLoaderCoordinatorImpl coordinator, boolean fetchHead) {
        super(coordinator);
        this.fetchHead = fetchHead;
    }
}
