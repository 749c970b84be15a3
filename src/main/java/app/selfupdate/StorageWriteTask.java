/*
 * Runs a scheduled write of the counters to the storage file. A failure to write is soft-reported
 * and not rethrown.
 */
package app.selfupdate;

import com.facebook.video.analytics.TimedMicroStorage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The delayed write of a {@link TimedMicroStorage}: clears its pending mark, so later changes
 * schedule a new write, and writes the counters the callback gives to its file.
 */
public final class StorageWriteTask implements Runnable {
    private final TimedMicroStorage storage;
    private final StorageWriteCallback callback;

    public StorageWriteTask(TimedMicroStorage storage, StorageWriteCallback callback) {
        this.storage = storage;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The flag is cleared before the counters are taken. A change made during the write then
        // schedules another write instead of being lost.
        storage.writeScheduled.set(false);
        // FileOutputStream truncates the file, so each write replaces the whole previous contents.
        try (OutputStream out = new FileOutputStream(storage.file)) {
            callback.getCounters().store(out, null);
        } catch (IOException e) {
            storage.errorReporter.softReport("TimedMicroStorage", "write failed", e);
        }
    }
}
