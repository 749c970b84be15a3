/*
 * Stops an upload from a dialog button: the operation is marked as stop-requested, cancelled with
 * the reason "StopSlowUpload", and then the activity finishes.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;
import com.facebook.photos.upload.operation.UploadOperation;

public final class StopSlowUploadClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public StopSlowUploadClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        UploadOperation uploadOperation = uploadDialogsActivity.uploadOperation;
        // Set on the shared operation object before cancelUpload receives it, so the flag is
        // already in place while the cancel runs.
        uploadOperation.stopRequested = true;
        uploadDialogsActivity.uploadManager.cancelUpload(uploadOperation, "StopSlowUpload");
        uploadDialogsActivity.finish();
    }
}
