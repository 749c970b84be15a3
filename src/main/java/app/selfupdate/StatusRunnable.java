/*
 * Adds nothing of its own: all of its behavior comes from RemoveEdgeTask, given the coordinator
 * and the edge id.
 */
package app.selfupdate;

/** What the coordinator posts to take the edge with the id out of the organic stories. */
public final class StatusRunnable extends RemoveEdgeTask {
    public StatusRunnable(FeedDataLoaderCoordinatorImpl coordinator, String edgeId) {
        super(coordinator, edgeId);
    }
}
