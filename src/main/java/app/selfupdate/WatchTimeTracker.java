package app.selfupdate;

/**
 * Bytes fetched for watching on one kind of network, and the time they span: each transfer adds
 * its bytes and the time since the previous transfer.
 */
public final class WatchTimeTracker {
    private long bytesWatched;
    private long timeSpentMs;
    private long lastTransferMs = -1;

    public synchronized void addTransfer(long bytes, long nowMs) {
        bytesWatched += bytes;
        if (lastTransferMs >= 0 && nowMs > lastTransferMs) {
            timeSpentMs += nowMs - lastTransferMs;
        }
        lastTransferMs = nowMs;
    }

    public synchronized long getTimeSpentMs() {
        return timeSpentMs;
    }

    public synchronized long getBytesWatched() {
        return bytesWatched;
    }
}
