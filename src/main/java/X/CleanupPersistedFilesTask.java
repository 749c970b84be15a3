/*
 * Removes one upload's persisted state when run. It deletes the upload's operation file, found
 * from its waterfall id with the "_upload_operation" suffix. It then drops the operation from the
 * monitor's queued-operations watcher and logs the name and the waterfall id at debug level.
 */
package X;

import app.selfupdate.ServiceLocator;

import com.facebook.photos.upload.manager.UploadCrashMonitor;
import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;

/**
 * Deletes the files the upload crash monitor keeps for one upload; run on the background executor
 * under the given tag and name.
 */
public final class CleanupPersistedFilesTask implements Runnable {
    public final UploadManager uploadManager;
    public final String tag;
    public final String name;
    public final String waterfallId;
    public final UploadOperation operation;

    public CleanupPersistedFilesTask(UploadManager uploadManager, String tag, String name, String waterfallId,
            UploadOperation operation) {
        this.uploadManager = uploadManager;
        this.tag = tag;
        this.name = name;
        this.waterfallId = waterfallId;
        this.operation = operation;
    }

    @Override
    public void run() {
        UploadCrashMonitor monitor = (UploadCrashMonitor) ServiceLocator.get(1, 40992, uploadManager.scopeState);
        // The result of delete is ignored, so the watcher is updated whether or not a file was
        // removed.
        UploadCrashMonitor.getOperationFile(monitor, waterfallId, "_upload_operation").delete();
        UploadCrashMonitor.removeFromWatcher(operation, monitor.queuedOperationsWatcher);
        // The log message is the name, a space and the waterfall id, for example "cleanup w1" for
        // name "cleanup" and id "w1".
        android.util.Log.d(tag, name + " " + waterfallId);
    }
}
