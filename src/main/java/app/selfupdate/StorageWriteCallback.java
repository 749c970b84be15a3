/*
 * Builds a snapshot of the tracker's six byte counters as decimal strings, under the names
 * StorageReadCallback reads back.
 */
package app.selfupdate;

import java.util.Properties;

/**
 * Gives the tracker's byte counters as they are to be stored.
 */
public final class StorageWriteCallback {
    private final VideoPerformanceTracker tracker;

    public StorageWriteCallback(VideoPerformanceTracker tracker) {
        this.tracker = tracker;
    }

    public Properties getCounters() {
        Properties counters = new Properties();
        // All six values are read under the tracker's lock, so changes made under that lock cannot
        // land halfway through the snapshot.
        synchronized (tracker) {
            counters.setProperty("bytes_downloaded", Long.toString(tracker.bytesDownloaded));
            counters.setProperty("bytes_downloaded_cell", Long.toString(tracker.bytesDownloadedCell));
            counters.setProperty("bytes_downloaded_metered", Long.toString(tracker.bytesDownloadedMetered));
            counters.setProperty("bytes_prefetched", Long.toString(tracker.bytesPrefetched));
            counters.setProperty("bytes_prefetched_cell", Long.toString(tracker.bytesPrefetchedCell));
            counters.setProperty("bytes_prefetched_wifi", Long.toString(tracker.bytesPrefetchedWifi));
        }
        return counters;
    }
}
