/*
 * Runnable that applies a StateChangeEvent to a PlayerStateTracker, so the update can be executed
 * later by whatever runs it.
 */
package app.selfupdate;

public final class StateTrackerUpdateTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeStateTracker$2";
    public final StateChangeEvent event;
    public final PlayerStateTracker tracker;

    public StateTrackerUpdateTask(PlayerStateTracker tracker, StateChangeEvent event) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run() {
        StateChangeEvent event = this.event;
        // Only the active key's events count: the value becomes current and pendingValue is
        // cleared; events for any other key change nothing.
        if (StringUtils.areEqual(event.key, this.tracker.activeKey)) {
            PlayerStateTracker playerStateTracker = this.tracker;
            playerStateTracker.currentValue = event.value;
            playerStateTracker.pendingValue = null;
        }
    }
}
