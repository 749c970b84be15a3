/*
 * Adds nothing to NetworkResultTask; it passes the coordinator, request, story count and result
 * type straight to the superclass.
 */
package app.selfupdate;

/** What the coordinator posts when a network request ends, with the number of stories it brought. */
public final class NetworkCompletedRunnable extends NetworkResultTask {
    public NetworkCompletedRunnable(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request, int totalStories, int resultType) {
        super(coordinator, request, totalStories, resultType);
    }
}
