/*
 * Dismisses the dialog, cancels the activity's current upload with the fixed reason "Upload Dialog
 * Cancel", and then finishes the activity.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class UploadDialogCancelClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public UploadDialogCancelClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        // Unlike the discard listeners, this ends the operation through cancelUpload instead of
        // dismissFailedUpload.
        uploadDialogsActivity.uploadManager.cancelUpload(uploadDialogsActivity.uploadOperation, "Upload Dialog Cancel");
        uploadDialogsActivity.finish();
    }
}
