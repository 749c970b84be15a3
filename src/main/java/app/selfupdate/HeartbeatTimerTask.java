/*
 * Self-rescheduling heartbeat: each run hands a HeartbeatCheckRunnable for the tracker to an
 * executor from ServiceLocator, then re-posts itself on the tracker's handler after headroomMs.
 */
package app.selfupdate;

import java.util.concurrent.ExecutorService;

public final class HeartbeatTimerTask implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.showreelnative.videoplugins.ShowreelNativeHeartbeatTracker$ShowreelNativeHeartBeatTrackerTimerTask";
    private final long headroomMs;
    private final HeartbeatCheckRunnable task;
    public final HeartbeatTracker tracker;

    public HeartbeatTimerTask(HeartbeatTracker tracker, long headroomMs) {
        this.tracker = tracker;
        this.task = new HeartbeatCheckRunnable(tracker);
        this.headroomMs = headroomMs;
    }

    @Override
    public void run() {
        try {
            ((ExecutorService) ServiceLocator.getInstance(1, 34274, this.tracker.scope)).execute(this.task);
        } finally {
            // In finally so the next tick is still scheduled when fetching the executor or
            // submitting the check throws.
            this.tracker.handler.postDelayed(this, this.headroomMs);
        }
    }
}
