/*
 * Base of the tasks a coordinator runs when a database load ends, keeping the request that load
 * served.
 */
package app.selfupdate;

/** The end of a database load. */
public abstract class DbCompletedTask extends StoryCollectionWorkerRunnable {
    public final FeedFetchRequest request;

    public DbCompletedTask(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request) {
        super(coordinator);
        this.request = request;
    }
}
