/*
 * Base for tasks that end a request with stories: it stores the request, story count and result
 * type, and passes the coordinator to StoryCollectionWorkerRunnable. NetworkCompletedRunnable
 * extends it.
 */
package app.selfupdate;

/** The end of a network request with the number of stories it brought. */
public abstract class NetworkResultTask extends StoryCollectionWorkerRunnable {
    public final FeedFetchRequest request;
    public final int totalStories;
    public final int resultType;

    public NetworkResultTask(FeedDataLoaderCoordinatorImpl coordinator, FeedFetchRequest request, int totalStories, int resultType) {
        super(coordinator);
        this.request = request;
        this.totalStories = totalStories;
        this.resultType = resultType;
    }
}
