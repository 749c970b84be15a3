/*
 * Runs once the stored counters are read. It adds them to the tracker's counters, then drains the
 * actions queued until now.
 */
package app.selfupdate;

import java.util.List;
import java.util.Properties;

/**
 * Adds the stored byte counters to the tracker's, then runs the updates queued while they were
 * read and ends the queue, so later updates apply at once.
 */
public final class StorageReadCallback {
    private final VideoPerformanceTracker tracker;

    public StorageReadCallback(VideoPerformanceTracker tracker) {
        this.tracker = tracker;
    }

    public void onRead(Properties values) {
        List<Runnable> pending;
        // Everything happens under the tracker's lock, including the queued actions. Those actions
        // must not wait on another thread that needs this lock.
        synchronized (tracker) {
            // The stored values are added rather than assigned, so bytes counted before the read
            // finished are kept.
            tracker.bytesDownloaded += read(values, "bytes_downloaded");
            tracker.bytesDownloadedCell += read(values, "bytes_downloaded_cell");
            tracker.bytesDownloadedMetered += read(values, "bytes_downloaded_metered");
            tracker.bytesPrefetched += read(values, "bytes_prefetched");
            tracker.bytesPrefetchedCell += read(values, "bytes_prefetched_cell");
            tracker.bytesPrefetchedWifi += read(values, "bytes_prefetched_wifi");
            pending = tracker.pendingActions;
            // Clearing the field before the actions run marks the queue as finished.
            tracker.pendingActions = null;
            for (Runnable action : pending) {
                action.run();
            }
        }
    }

    /**
     * A missing key reads as 0, and an unparsable value such as "abc" also gives 0, so one bad
     * entry does not stop the others.
     */
    private static long read(Properties values, String name) {
        try {
            return Long.parseLong(values.getProperty(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
