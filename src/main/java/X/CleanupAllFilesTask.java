/*
 * When run, looks up the upload crash monitor through the upload manager's scope state, clears all
 * of its files, and then logs the given name under the given tag at debug level.
 */
package X;

import app.selfupdate.ServiceLocator;

import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.manager.UploadManager;

/**
 * Deletes every file the upload crash monitor keeps, once no upload is queued or waiting; run on
 * the background executor under the given tag and name.
 */
public final class CleanupAllFilesTask implements Runnable {
    public final UploadManager uploadManager;
    public final String tag;
    public final String name;

    public CleanupAllFilesTask(UploadManager uploadManager, String tag, String name) {
        this.uploadManager = uploadManager;
        this.tag = tag;
        this.name = name;
    }

    @Override
    public void run() {
        // The monitor is resolved each time the task runs, on the thread that runs it, not when
        // the task is built.
        UploadCrashMonitor monitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, uploadManager.scopeState);
        UploadCrashMonitor.clearFiles(monitor);
        android.util.Log.d(tag, name);
    }
}
