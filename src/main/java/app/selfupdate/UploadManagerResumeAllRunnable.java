/*
 * Walks four of the upload manager's collections in turn (queued, waiting, waiting for resume and
 * waiting for wifi) and passes every operation it finds to UploadManager.handleLogout. Nothing is
 * skipped or deduplicated, so an operation held in two collections is handled twice.
 */
package app.selfupdate;

import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

public final class UploadManagerResumeAllRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.photos.upload.manager.UploadManager$5";
    public final UploadManager uploadManager;
    
    public UploadManagerResumeAllRunnable(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }
    
    @Override
    public final void run() {
        UploadManager uploadManager = this.uploadManager;
        // Each collection is copied first because handleLogout may change the map or list
        // being walked.
        Iterator queuedIterator = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.queuedOperations.values())).iterator();
        while (queuedIterator.hasNext()) {
            // Queued entries are PendingUpload pairs, so the upload operation is taken from each
            // one; the other three collections hold operations directly.
            PendingUpload pendingUpload = (PendingUpload) queuedIterator.next();
            UploadManager.handleLogout(uploadManager, pendingUpload.operation);
        }
        Iterator waitingIterator = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.waitingOperations)).iterator();
        while (waitingIterator.hasNext()) {
            UploadOperation operation = (UploadOperation) waitingIterator.next();
            UploadManager.handleLogout(uploadManager, operation);
        }
        // Only the map values are used and the keys are ignored, as for the queued and wifi maps.
        Iterator resumeIterator = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.operationsWaitingForResume.values())).iterator();
        while (resumeIterator.hasNext()) {
            UploadOperation operation = (UploadOperation) resumeIterator.next();
            UploadManager.handleLogout(uploadManager, operation);
        }
        // Each copy is taken when its own loop starts, so any operations added by an earlier
        // loop's handleLogout calls are seen here.
        Iterator wifiIterator = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.operationsWaitingForWifi.values())).iterator();
        while (wifiIterator.hasNext()) {
            UploadOperation operation = (UploadOperation) wifiIterator.next();
            UploadManager.handleLogout(uploadManager, operation);
        }
    }
}
