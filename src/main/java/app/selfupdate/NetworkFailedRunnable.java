/*
 * Adds nothing to NetworkFailedTask; its constructor arguments go straight to the superclass.
 */
package app.selfupdate;

/** What the coordinator posts when a network request fails. */
public final class NetworkFailedRunnable extends NetworkFailedTask {
    public NetworkFailedRunnable(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request, int resultType) {
        super(coordinator, request, resultType);
    }
}
