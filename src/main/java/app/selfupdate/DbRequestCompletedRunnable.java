/*
 * Marks the end of one database load for a request and adds nothing to its base task.
 */
package app.selfupdate;

/** What the coordinator posts when a database load of the request ends. */
public final class DbRequestCompletedRunnable extends DbCompletedTask {
    public DbRequestCompletedRunnable(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request) {
        super(coordinator, request);
    }
}
