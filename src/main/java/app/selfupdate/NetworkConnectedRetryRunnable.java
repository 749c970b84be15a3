/*
 * When run, retries the manager's failed uploads with the reason "Network connected retry" if any
 * operations are waiting, then always calls onConnectivityChanged, so the connectivity handler
 * runs whether or not a retry happened.
 */
package app.selfupdate;

import com.facebook.photos.upload.manager.UploadManager;

public final class NetworkConnectedRetryRunnable implements Runnable {
    public static final String __redex_internal_original_name = "com.facebook.photos.upload.manager.UploadManager$1";
    public final UploadManager uploadManager;
    
    public NetworkConnectedRetryRunnable(UploadManager uploadManager) {
        this.uploadManager = uploadManager;
    }
    
    @Override
    public final void run() {
        UploadManager uploadManager = this.uploadManager;
        boolean empty = uploadManager.waitingOperations.isEmpty();
        if (!empty) {
            UploadManager.retryFailedUploads(uploadManager, "Network connected retry");
        }
        uploadManager.onConnectivityChanged();
    }
}
