/*
 * Base for failed-request tasks: it stores the request and result type and passes the coordinator
 * to StoryCollectionWorkerRunnable.
 */
package app.selfupdate;

/** A failed network request. */
public abstract class NetworkFailedTask extends StoryCollectionWorkerRunnable {
    public final FeedFetchRequest request;
    public final int resultType;

    public NetworkFailedTask(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request, int resultType) {
        super(coordinator);
        this.request = request;
        this.resultType = resultType;
    }
}
