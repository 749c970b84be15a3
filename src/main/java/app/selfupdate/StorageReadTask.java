/*
 * Reads the storage file into Properties on first load and passes them to the callback. A missing
 * file gives empty values, so every counter gains 0.
 */
package app.selfupdate;

import com.facebook.video.analytics.TimedMicroStorage;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The first read of a {@link TimedMicroStorage}: loads its file (none yet gives no values), marks
 * the read done, then hands the values to the callback.
 */
public final class StorageReadTask implements Runnable {
    private final TimedMicroStorage storage;
    private final StorageReadCallback callback;

    public StorageReadTask(TimedMicroStorage storage, StorageReadCallback callback) {
        this.storage = storage;
        this.callback = callback;
    }

    @Override
    public void run() {
        Properties values = new Properties();
        if (storage.file.exists()) {
            try (InputStream in = new FileInputStream(storage.file)) {
                values.load(in);
            } catch (IOException e) {
                // A read failure is only soft-reported. The read is still marked done and the
                // callback still runs.
                storage.errorReporter.softReport("TimedMicroStorage", "read failed", e);
            }
        }
        // The read is marked complete before the callback runs, so the flag is already set while
        // the counters are merged.
        storage.readCompleted.set(true);
        callback.onRead(values);
    }
}
