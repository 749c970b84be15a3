/*
 * A runnable to post for later that closes one player session marker through the tracker's quick
 * logger.
 */
package app.selfupdate;

/**
 * Ends a player session marker that is still open when its time is up.
 */
public final class StallEndRunnable implements Runnable {
    private final PlayerSessionTracker tracker;
    private final int markerId;

    public StallEndRunnable(PlayerSessionTracker tracker, int markerId) {
        this.tracker = tracker;
        this.markerId = markerId;
    }

    @Override
    public void run() {
        // Every run ends the marker with the same short code 2.
        tracker.quickLogger.markerEnd(markerId, (short) 2);
    }
}
