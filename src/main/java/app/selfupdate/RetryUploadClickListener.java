/*
 * Puts the activity's upload back in the queue as a user retry, then closes the dialog and the
 * activity.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class RetryUploadClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public RetryUploadClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        // The operation is re-queued with UserRetry as its request type and a fixed reason string
        // before the activity finishes.
        uploadDialogsActivity.uploadManager.enqueueIfNotRunning(uploadDialogsActivity.uploadOperation, UploadRequestType.UserRetry, "Continue, not cancel");
        uploadDialogsActivity.finish();
    }
}
