/*
 * Discards the activity's failed upload from a dialog button. The dialog is dismissed first, then
 * the upload manager drops the failed operation, and then the activity finishes.
 */
package app.selfupdate;

import android.content.DialogInterface;

import com.facebook.photos.upload.dialog.UploadDialogsActivity;

public final class DiscardUploadClickListener implements DialogInterface.OnClickListener {
    public final UploadDialogsActivity activity;

    public DiscardUploadClickListener(UploadDialogsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        UploadDialogsActivity uploadDialogsActivity = this.activity;
        dialogInterface.dismiss();
        // The operation is read from the activity at click time, not captured when the listener is
        // built.
        uploadDialogsActivity.uploadManager.dismissFailedUpload(uploadDialogsActivity.uploadOperation);
        uploadDialogsActivity.finish();
    }
}
