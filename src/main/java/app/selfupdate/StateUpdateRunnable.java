/*
 * Hands the work to the tracker's stateUpdater, applied to the tracker itself, so it runs on
 * whatever thread this runnable is posted to.
 */
package app.selfupdate;

/** Reports a player state tracker's state when it runs on the tracker's handler. */
public final class StateUpdateRunnable implements Runnable {
    private final PlayerStateTracker tracker;

    public StateUpdateRunnable(PlayerStateTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.stateUpdater.apply(tracker);
    }
}
