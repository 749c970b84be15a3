/*
 * Abstract worker task that carries the two cursors bounding the gap. Subclasses do the clearing,
 * with the coordinator passed to the base task.
 */
package app.selfupdate;

/** Clears the gaps between the stories at two cursors, both included. */
public abstract class ClearGapTask extends StoryCollectionWorkerRunnable {
    public final String fromCursor;
    public final String toCursor;

    public ClearGapTask(FeedDataLoaderCoordinatorImpl coordinator, String fromCursor, String toCursor) {
        super(coordinator);
        this.fromCursor = fromCursor;
        this.toCursor = toCursor;
    }
}
