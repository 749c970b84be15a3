/*
 * Adds nothing to SetGapTask; it names the task and passes the coordinator and cursor straight
 * through.
 */
package app.selfupdate;

/** What the coordinator posts when more stories exist after the cursor: a gap is set there. */
public final class FeedEventRunnable extends SetGapTask {
    public FeedEventRunnable(FeedDataLoaderCoordinatorImpl coordinator, String cursor) {
        super(coordinator, cursor);
    }
}
