/*
 * Does one transfer's accounting. The counters are updated under the tracker's lock, then the
 * matching network timer is updated and a storage write is scheduled.
 */
package app.selfupdate;

/**
 * Adds one finished transfer's bytes to the tracker's counters (all bytes, those over a cellular
 * network, those over a metered one) and its watch time, then has the counters stored.
 */
public final class RecordTransferTask implements Runnable {
    private final VideoPerformanceTracker tracker;
    private final long bytes;
    private final boolean isWifi;
    private final boolean isMetered;

    public RecordTransferTask(VideoPerformanceTracker tracker, long bytes, boolean isWifi, boolean isMetered) {
        this.tracker = tracker;
        this.bytes = bytes;
        this.isWifi = isWifi;
        this.isMetered = isMetered;
    }

    @Override
    public void run() {
        synchronized (tracker) {
            tracker.bytesDownloaded += bytes;
            // Every non-Wi-Fi transfer counts as cellular. A metered Wi-Fi transfer adds only to
            // the total and the metered counters.
            if (!isWifi) {
                tracker.bytesDownloadedCell += bytes;
            }
            if (isMetered) {
                tracker.bytesDownloadedMetered += bytes;
            }
        }
        (isWifi ? tracker.nonCellTimer : tracker.cellTimer).addTransfer(bytes, tracker.clock.now());
        VideoPerformanceTracker.scheduleStorageWrite(tracker);
    }
}
