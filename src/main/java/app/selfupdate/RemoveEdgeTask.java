/*
 * Carries the id of the edge to remove, for a coordinator-run subclass that performs the removal.
 */
package app.selfupdate;

/** Removes the edge with the id from the organic stories. */
public abstract class RemoveEdgeTask extends StoryCollectionWorkerRunnable {
    public final String edgeId;

    public RemoveEdgeTask(FeedDataLoaderCoordinatorImpl coordinator, String edgeId) {
        super(coordinator);
        this.edgeId = edgeId;
    }
}
