/*
 * Passes the coordinator and the first and last cursors straight to ClearGapTask, adding nothing
 * of its own.
 */
package app.selfupdate;

/** What the coordinator posts with the cursors of the first and last story received: the gaps between them are cleared. */
public final class FeedPairRunnable extends ClearGapTask {
    public FeedPairRunnable(FeedDataLoaderCoordinatorImpl coordinator, String fromCursor, String toCursor) {
        super(coordinator, fromCursor, toCursor);
    }
}
