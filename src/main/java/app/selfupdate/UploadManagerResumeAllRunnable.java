package app.selfupdate;

import com.facebook.photos.upload.manager.UploadManager;
import com.facebook.photos.upload.operation.UploadOperation;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.Iterator;

/**
 * Resumes every known upload after logout handling, across four collections in a fixed order.
 */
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
        Iterator iterator = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.queuedOperations.values())).iterator();
        while (iterator.hasNext()) {
            PendingUpload pendingUpload = (PendingUpload) iterator.next();
            UploadManager.handleLogout(uploadManager, pendingUpload.operation);
        }
        Iterator iterator2 = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.waitingOperations)).iterator();
        while (iterator2.hasNext()) {
            UploadOperation operation = (UploadOperation) iterator2.next();
            UploadManager.handleLogout(uploadManager, operation);
        }
        Iterator iterator3 = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.operationsWaitingForResume.values())).iterator();
        while (iterator3.hasNext()) {
            UploadOperation operation = (UploadOperation) iterator3.next();
            UploadManager.handleLogout(uploadManager, operation);
        }
        Iterator iterator4 = ((ImmutableCollection) ImmutableList.copyOf(uploadManager.operationsWaitingForWifi.values())).iterator();
        while (iterator4.hasNext()) {
            UploadOperation operation = (UploadOperation) iterator4.next();
            UploadManager.handleLogout(uploadManager, operation);
        }
    }
}
