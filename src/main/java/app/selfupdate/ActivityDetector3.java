/*
 * Both fields start at -1, and now() fills both from the calling thread, so a snapshot measures
 * only that thread's CPU time.
 */
package app.selfupdate;

import android.os.Debug;
import android.os.SystemClock;

/**
 * A snapshot of a thread's wall and CPU time (in ns) taken when a perf logger entered a state;
 * -1 where it was not taken.
 */
public final class ActivityDetector3 {
    public long prevWallTimeNs = -1L;
    public long prevCpuTimeNs = -1L;

    /** The calling thread's times now. */
    public static ActivityDetector3 now() {
        ActivityDetector3 snapshot = new ActivityDetector3();
        // Elapsed realtime keeps counting while the device sleeps.
        snapshot.prevWallTimeNs = SystemClock.elapsedRealtimeNanos();
        snapshot.prevCpuTimeNs = Debug.threadCpuTimeNanos();
        return snapshot;
    }
}
