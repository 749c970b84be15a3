/*
 * Handles a dialog button that throws away the activity's failed upload. The dialog is dismissed,
 * the upload manager drops the failed operation, and then the activity finishes.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class CancelUploadClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public CancelUploadClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        // Uses the operation that the activity holds at the moment the button is pressed.
        uploadDialogsActivity.uploadManager.dismissFailedUpload(uploadDialogsActivity.uploadOperation);
        uploadDialogsActivity.finish();
    }
}
